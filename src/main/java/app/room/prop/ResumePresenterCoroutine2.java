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
public final class ResumePresenterCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragment presenter;

    public ResumePresenterCoroutine2(BaseFragment baseFragment, Continuation continuation) {
        super(2, continuation);
        this.presenter = baseFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResumePresenterCoroutine2(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResumePresenterCoroutine2) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
