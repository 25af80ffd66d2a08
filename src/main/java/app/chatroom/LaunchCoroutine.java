/*
 * Coroutine body that reports JoinResultCode.Fail to its callback together with the captured
 * ApiSuccess holder, so the receiver can inspect what came back, and then completes with no
 * suspension. create copies both values into a new instance, and invoke creates one and runs it
 * immediately.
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

public final class LaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 callback;
    public final ApiSuccess resultHolder;

    public LaunchCoroutine(Function2<? super JoinResultCode, ? super ApiSuccess, Unit> callback, ApiSuccess resultHolder, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LaunchCoroutine(this.callback, this.resultHolder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LaunchCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, and in that case the callback never sees Fail.
        kotlin.ResultKt.throwOnFailure(result);
        // Unlike the null-result failure paths, this one passes the holder, so the callback may
        // read its data.
        this.callback.invoke(JoinResultCode.Fail, this.resultHolder);
        return Unit.INSTANCE;
    }
}
