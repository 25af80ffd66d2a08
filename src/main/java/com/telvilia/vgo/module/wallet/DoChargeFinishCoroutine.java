/*
 * Coroutine body that tells the wallet view model's charge listener, if one is set, that the
 * charge failed, and then returns Unit without ever suspending.
 */
package com.telvilia.vgo.module.wallet;

import app.selrilio.SelriLioDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DoChargeFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel viewModel;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates a new instance through create with the given continuation and runs invokeSuspend
        // on it straight away, resuming with Unit.
        return ((DoChargeFinishCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Read once into a local so that the null test and the onChargeFailed call use the same
        // listener.
        WalletViewModel.DoChargeRequestListener doChargeRequestListener = viewModel.doChargeRequestListener;
        if (doChargeRequestListener != null) {
            doChargeRequestListener.onChargeFailed();
        }
        return Unit.INSTANCE;
    }

    public DoChargeFinishCoroutine(WalletViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Ignores the first argument and copies only the view model into the new instance.
        return new DoChargeFinishCoroutine(viewModel, continuation);
    }
}
