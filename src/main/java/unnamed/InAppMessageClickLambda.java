/*
 * A two-argument suspend lambda that forwards an in-app message click to a holder. invoke builds a
 * fresh copy bound to the holder through create and runs its body at once. The body converts the
 * click event to a map and sends it on a named channel, logging any conversion failure at error
 * level.
 */
package unnamed;

import org.json.JSONException;

public final class InAppMessageClickLambda extends SuspendLambda implements Function2 {
    public Object holder;
    public final InAppMessageClickEvent clickEvent;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be the completion Continuation; the body runs directly with
        // Unit, and Unit is returned without suspending.
        InAppClickHolder holder = (InAppClickHolder) obj;
        InAppMessageClickLambda lambda = (InAppMessageClickLambda) create((Continuation) obj2, holder);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        InAppClickHolder holder = (InAppClickHolder) this.holder;
        InAppMessageClickEvent clickEvent = this.clickEvent;
        holder.getClass();
        try {
            // This branch never runs; its throw only makes the JSONException catch below legal
            // under Java's checked-exception rules.
            if (false) {
                throw (JSONException) null;
            }
            holder.send("OneSignal#onClickInAppMessage", JsonConverter.toMap(clickEvent));
        } catch (JSONException e) {
            e.getStackTrace();
            String message = "Encountered an error attempting to convert IInAppMessageClickEvent object to hash map:" + e.toString();
            Logger.log(LogLevel.ERROR, message, null);
        }
        return Unit.INSTANCE;
    }

    public InAppMessageClickLambda(InAppMessageClickEvent event, Continuation completion) {
        super(2, completion);
        this.clickEvent = event;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        InAppMessageClickLambda lambda = new InAppMessageClickLambda(this.clickEvent, completion);
        lambda.holder = value;
        return lambda;
    }
}
