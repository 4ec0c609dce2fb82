/*
 * throwOnFailure needs only an instanceof check because successes are not boxed.
 */
package unnamed;

/** Results as continuations pass them: a value stands for itself, a failure is wrapped. */
public final class ResultUtil {
    private ResultUtil() {
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object success(Object value) {
        return value;
    }

    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }

    public static void throwOnFailure(Object result) {
        if (result instanceof Failure failure) {
            ResultUtil.<RuntimeException>rethrow(failure.exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
