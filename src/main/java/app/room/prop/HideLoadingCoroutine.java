/*
 * Runs as a coroutine step that hides a BaseFragment's loading indicator. create copies the
 * captured presenter into a new instance bound to the given continuation. invoke builds that
 * instance and starts it, and invokeSuspend finishes in one step without suspending.
 */
package app.room.prop;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that rethrows a failure result and then calls hideLoading on the presenter.
 */
public final class HideLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragment presenter;

    public HideLoadingCoroutine(BaseFragment baseFragment, Continuation continuation) {
        // Arity 2 matches Function2: the receiver argument plus the continuation.
        super(2, continuation);
        this.presenter = baseFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideLoadingCoroutine(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a fresh instance, so repeated starts share no coroutine state.
        return ((HideLoadingCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, so hideLoading runs only on success.
        kotlin.ResultKt.throwOnFailure(obj);
        this.presenter.hideLoading();
        return Unit.INSTANCE;
    }
}
