/*
 * Coroutine body that shows the given error result as a toast through ErrorHandler and then calls
 * onChargeFailed on the wallet view model's charge listener, if one is set. It finishes with Unit
 * in a single step, without suspending.
 */
package com.telvilia.vgo.module.wallet;

import app.util4.ErrorHandler;
import app.selrilio.SelriLioDispatcher;
import app.net.error.ErrorResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DoChargeRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ErrorResult chargeOrder;
    public final WalletViewModel viewModel;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Makes a new instance via create, bound to the passed continuation, and runs its body
        // immediately with Unit.
        return ((DoChargeRefreshCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The toast comes first, so the error is shown even when no listener is set.
        ErrorHandler.toastResult(chargeOrder);
        WalletViewModel.DoChargeRequestListener doChargeRequestListener = viewModel.doChargeRequestListener;
        if (doChargeRequestListener != null) {
            // The listener is read once into a local, so the null check and this call share it.
            doChargeRequestListener.onChargeFailed();
        }
        return Unit.INSTANCE;
    }

    public DoChargeRefreshCoroutine(ErrorResult chargeOrder, WalletViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.chargeOrder = chargeOrder;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Both the error result and the view model are carried into the copy; the first argument
        // is unused.
        return new DoChargeRefreshCoroutine(chargeOrder, viewModel, continuation);
    }
}
