/*
 * Coroutine body that tells the stored callback the join failed, passing JoinResultCode.Fail with
 * a null result. It has no suspension point, so invokeSuspend completes in one step. create copies
 * the callback into a new instance for each launch, and invoke creates one and runs it at once.
 */
package app.chatroom;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.net.error.ApiSuccess;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FailureCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;

    public FailureCallbackCoroutine(Function2<? super JoinResultCode, ? super ApiSuccess, Unit> callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FailureCallbackCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FailureCallbackCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, the exception is rethrown and the callback
        // is not called.
        kotlin.ResultKt.throwOnFailure(result);
        // The callback must accept a null second argument, since no result exists on this path.
        this.callback.invoke(JoinResultCode.Fail, null);
        return Unit.INSTANCE;
    }
}
