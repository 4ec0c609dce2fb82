/*
 * Exercises the small coroutine building blocks. Continuations store a result and re-enter their
 * owner, and a decision continuation picks between keeping a result and dispatching it through an
 * interceptor. Keyed contexts combine, replace and remove elements. Recorder continuations collect
 * every delivered result in order, so each test compares a list. A context whose elements are
 * named can be folded into a string, which shows the element order.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CoroutinePiecesTest {
    /**
     * Three distinct key objects, so each Element occupies its own slot in a context.
     */
    static final ContextKey KA = new ContextKey() {}, KB = new ContextKey() {}, KC = new ContextKey() {};

    static class Element extends AbstractContextElement {
        final String name;

        Element(ContextKey key, String name) {
            super(key);
            this.name = name;
        }
    }

    /** Wraps each continuation so that its results arrive tagged. */
    static final class Tagger extends AbstractContextElement implements CoroutineIntrinsics.Interceptor {
        /**
         * Registering under the interceptor key is what lets a context lookup for the interceptor
         * find this element.
         */
        Tagger() {
            super(CoroutineIntrinsics.Interceptor.KEY);
        }

        @Override
        public Continuation interceptContinuation(Continuation c) {
            // The wrapper keeps the original context and adds a prefix before forwarding, so a
            // result that went through interception is visible in the recorded list.
            return new Recorder(c.getContext()) {
                @Override
                public void resumeWith(Object result) {
                    c.resumeWith("intercepted:" + result);
                }
            };
        }
    }

    static class Recorder implements Continuation {
        final Context context;
        final List<Object> results = new ArrayList<>();

        Recorder(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    /**
     * The fold starts from an empty string and appends names in the context's own order, so "ab"
     * means a comes before b.
     */
    static String names(Context context) {
        return (String) context.fold("", (acc, e) -> acc + ((Element) e).name);
    }

    @Test
    public void decisionContinuationDispatchesThroughInterceptorAfterSuspension() {
        // The delegate's context is the Tagger itself, so the interceptor is found through the
        // delegate.
        Recorder delegate = new Recorder(new Tagger());
        DecisionContinuation task = new DecisionContinuation(delegate, EmptyContext.INSTANCE);
        // Decision 1 marks the task as already suspended, so resumeWith must dispatch through the
        // interceptor instead of keeping the value.
        DecisionContinuation.DECISION_UPDATER.set(task, 1);
        task.resumeWith("v");
        assertEquals(List.of("intercepted:v"), delegate.results);
    }

    @Test
    public void resumeBeforeSuspensionKeepsResultAndSecondResumeFails() {
        Recorder delegate = new Recorder(EmptyContext.INSTANCE);
        DecisionContinuation task = new DecisionContinuation(delegate, EmptyContext.INSTANCE);
        // Resuming before any suspension sets the decision to 2 and keeps the value without
        // calling the delegate.
        task.resume("v");
        assertEquals(2, DecisionContinuation.DECISION_UPDATER.get(task));
        assertTrue(delegate.results.isEmpty());
        // A second resume is rejected with "Already resumed", and still nothing reaches the
        // delegate.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> task.resume("w"));
        assertEquals("Already resumed", e.getMessage());
        assertTrue(delegate.results.isEmpty());
    }

    @Test
    public void continuationsStoreResultAndReenterOwner() {
        Recorder done = new Recorder(EmptyContext.INSTANCE);
        // Each kind stores the incoming value in its own field and then calls its owner lambda
        // again; the lambda's return value is passed on to done, which gives call:1, flow:2,
        // resumable:3.
        new SuspendingCallContinuation((a, c) -> "call:" + ((SuspendingCallContinuation) c).result, done).resumeWith(1);
        new SuspendingFlowContinuation((a, b, c) -> "flow:" + ((SuspendingFlowContinuation) c).resultValue, done).resumeWith(2);
        new ResumableContinuation((s, c) -> "resumable:" + ((ResumableContinuation) c).result, done).resumeWith(3);
        assertEquals(List.of("call:1", "flow:2", "resumable:3"), done.results);
    }

    @Test
    public void signBitMarksReentryAndSuspensionOrFailureFollows() {
        Recorder done = new Recorder(EmptyContext.INSTANCE);
        int[] seen = new int[1];
        ResumableContinuation k = new ResumableContinuation((s, c) -> {
            seen[0] = ((ResumableContinuation) c).stateBits;
            return CoroutineIntrinsics.SUSPENDED;
        }, done);
        // With stateBits at 1, re-entry sets the sign bit, so the owner sees 1 |
        // Integer.MIN_VALUE. Because the owner returns SUSPENDED, done receives nothing.
        k.stateBits = 1;
        k.resumeWith("x");
        assertEquals(1 | Integer.MIN_VALUE, seen[0]);
        assertTrue(done.results.isEmpty());

        SuspendingCallContinuation call = new SuspendingCallContinuation((a, c) -> {
            ResultUtil.throwOnFailure(((SuspendingCallContinuation) c).result);
            return "unreached";
        }, done);
        // The failure is rethrown inside the owner; the state goes negative and done gets a
        // Failure that wraps the original exception.
        call.resumeWith(ResultUtil.failure(new ContinuationException()));
        assertTrue(call.state < 0);
        assertTrue(((ResultUtil.Failure) done.results.get(0)).exception instanceof ContinuationException);
    }

    @Test
    public void singleElementContext() {
        Element a = new Element(KA, "a");
        assertSame(a, a.get(KA));
        assertNull(a.get(KB));
        assertEquals("a", names(a));
        // Removing the only key gives the EmptyContext singleton. Removing an absent key, or
        // adding the empty context, returns the same element.
        assertSame(EmptyContext.INSTANCE, a.minusKey(KA));
        assertSame(a, a.minusKey(KB));
        assertSame(a, a.plus(EmptyContext.INSTANCE));
    }

    @Test
    public void contextPlusAndMinusAcrossKeys() {
        Element a = new Element(KA, "a"), b = new Element(KB, "b"), c = new Element(KC, "c");
        Context ab = a.plus(b);
        assertSame(a, ab.get(KA));
        assertSame(b, ab.get(KB));
        assertNull(ab.get(KC));
        assertEquals("ab", names(ab));
        // Adding a second element with key KA drops the old one and appends the new one at the
        // end, so the names change from "ab" to "bA".
        Context replaced = ab.plus(new Element(KA, "A"));
        assertEquals("bA", names(replaced));
        assertSame(b, ab.minusKey(KA));
        assertSame(a, ab.minusKey(KB));
        assertSame(ab, ab.minusKey(KC));
        Context abc = ab.plus(c);
        // Removing the middle key keeps the order of the rest: "abc" becomes "ac".
        assertEquals("ac", names(abc.minusKey(KB)));
        assertEquals("abc", names(a.plus(b.plus(c))));
        // x replaces a under KA; after b is added, removing KA leaves just b, and the element
        // itself is returned rather than a wrapper.
        assertSame(b, a.plus(new Element(KA, "x")).plus(b).minusKey(KA));
    }

    @Test
    public void createSegmentLinksNextSegment() {
        SyncSegment first = new SyncSegment(0, null, 2);
        // The factory takes the new id and the previous segment, links the new segment back to it,
        // and starts it with no pointers.
        SyncSegment next = (SyncSegment) CreateSegmentFunction.CREATE_SEGMENT.invoke(1L, first);
        assertEquals(1, next.id);
        assertSame(first, next.prev);
        assertEquals(0, next.pointers);
    }
}
