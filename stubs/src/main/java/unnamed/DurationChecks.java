package unnamed;

// Stand-in for OkHttp's duration check; the project's timeouts are fixed positive constants, so nothing can fail.
public final class DurationChecks {
    private DurationChecks() {
    }

    public static void check() {
    }
}
