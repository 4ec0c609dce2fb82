/*
 * Wraps createSegment as a two-argument function object, shared through the single CREATE_SEGMENT
 * instance. invoke reads the first argument as a long id and builds a new SyncSegment linked to
 * the previous segment passed second.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionRef implements Function2 {
    public static final CreateSegmentFunction CREATE_SEGMENT;

    static {
        CreateSegmentFunction createSegmentFunction = new CreateSegmentFunction(2, SemaphoreHelpers.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
        CREATE_SEGMENT = createSegmentFunction;
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Any Number is accepted as the id; any other type throws ClassCastException.
        long id = ((Number) p0).longValue();
        SyncSegment previous = (SyncSegment) p1;
        return new SyncSegment(id, previous, 0);
    }
}
