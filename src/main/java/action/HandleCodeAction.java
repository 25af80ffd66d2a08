/*
 * Coroutine body that reacts to a result code on the held fragment. Loading is hidden on every
 * run; only code 30071 also runs the helper dispatcher, if set, and dismisses the dialog. Any
 * other code, or a null code, leaves the dialog open.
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

public final class HandleCodeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Boxed so a missing code can be null; null takes the same path as any code other than 30071.
     */
    public final Integer code;
    public final CoupleUpgradeApplyFragment viewModel;

    public HandleCodeAction(CoupleUpgradeApplyFragment coupleUpgradeApplyFragment, Integer num, Continuation continuation) {
        super(2, continuation);
        this.viewModel = coupleUpgradeApplyFragment;
        this.code = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both the fragment and the code carry over, so the fresh instance acts on the same code.
        return new HandleCodeAction(this.viewModel, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HandleCodeAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoupleUpgradeApplyFragment coupleUpgradeApplyFragment = this.viewModel;
        coupleUpgradeApplyFragment.hideLoading();
        Integer num = this.code;
        // The null check comes first so unboxing cannot throw; for example 30070 only hides
        // loading, while 30071 hides loading, runs the helper, then dismisses.
        if (num != null && num.intValue() == 30071) {
            ClickActionDispatcher clickActionDispatcher = coupleUpgradeApplyFragment.helper;
            if (clickActionDispatcher != null) {
                clickActionDispatcher.invoke();
            }
            coupleUpgradeApplyFragment.dismissDialog();
        }
        return Unit.INSTANCE;
    }
}
