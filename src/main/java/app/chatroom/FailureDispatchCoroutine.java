/*
 * Coroutine body that reports JoinResultCode.Fail with a null result to its callback and then
 * completes. Each create call copies the callback into a new instance, and invoke builds one and
 * runs invokeSuspend with Unit at once, without suspending.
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

public final class FailureDispatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;

    public FailureDispatchCoroutine(Function2<? super JoinResultCode, ? super ApiSuccess, Unit> callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FailureDispatchCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FailureDispatchCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the callback runs.
        kotlin.ResultKt.throwOnFailure(result);
        // The second argument is null here, so the receiving callback has to tolerate it.
        this.callback.invoke(JoinResultCode.Fail, null);
        return Unit.INSTANCE;
    }
}
