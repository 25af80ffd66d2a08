/*
 * Coroutine body that closes out a step on the held fragment: it runs the fragment's helper
 * dispatcher when one is set, then hides loading and dismisses the dialog. It never suspends, so
 * invokeSuspend returns Unit straight after these three steps.
 */
package action;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.confirm.ClickActionDispatcher;

import app.selrilio.SelriLioDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CleanupAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoupleUpgradeApplyFragment viewModel;

    public CleanupAction(CoupleUpgradeApplyFragment coupleUpgradeApplyFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = coupleUpgradeApplyFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CleanupAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CleanupAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoupleUpgradeApplyFragment coupleUpgradeApplyFragment = this.viewModel;
        ClickActionDispatcher clickActionDispatcher = coupleUpgradeApplyFragment.helper;
        // helper may be null; then only the loading indicator and the dialog are closed.
        if (clickActionDispatcher != null) {
            clickActionDispatcher.invoke();
        }
        // Loading is hidden only after the helper has run, so the indicator stays up during the
        // helper's work.
        coupleUpgradeApplyFragment.hideLoading();
        coupleUpgradeApplyFragment.dismissDialog();
        return Unit.INSTANCE;
    }
}
