/*
 * Coroutine body that calls onChargeFailed on the wallet view model's charge listener, if one is
 * set, and then posts a fixed toast saying a testing account cannot purchase. It completes with
 * Unit in one step, without suspending.
 */
package com.telvilia.vgo.module.wallet;

import app.selrilio.SelriLioDispatcher;
import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DoChargeTestAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel viewModel;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Uses create to build an instance bound to the given continuation and runs its body
        // straight away with Unit.
        return ((DoChargeTestAccountCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Copied to a local, so the null check and the call use the same listener.
        WalletViewModel.DoChargeRequestListener doChargeRequestListener = viewModel.doChargeRequestListener;
        if (doChargeRequestListener != null) {
            doChargeRequestListener.onChargeFailed();
        }
        // The toast is posted whether or not a listener was set.
        AppUtils.postShortToast("Can't purchase withing testing account in product environment");
        return Unit.INSTANCE;
    }

    public DoChargeTestAccountCoroutine(WalletViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the view model is carried over; the first argument is unused.
        return new DoChargeTestAccountCoroutine(viewModel, continuation);
    }
}
