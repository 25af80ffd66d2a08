/*
 * Coroutine body that calls onChargeSuccess on the wallet view model's charge listener when one is
 * set, then completes with Unit in a single step, without suspending.
 */
package com.telvilia.vgo.module.wallet;

import app.selrilio.SelriLioDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DoChargeSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel viewModel;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates a copy bound to the given continuation through create, then runs its body at
        // once, resuming with Unit.
        return ((DoChargeSuccessCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumes with is a failure, before the listener is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // A local copy keeps the null check and the call on the same listener.
        WalletViewModel.DoChargeRequestListener doChargeRequestListener = viewModel.doChargeRequestListener;
        if (doChargeRequestListener != null) {
            doChargeRequestListener.onChargeSuccess();
        }
        return Unit.INSTANCE;
    }

    public DoChargeSuccessCoroutine(WalletViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The first argument is ignored; the copy keeps only the view model.
        return new DoChargeSuccessCoroutine(viewModel, continuation);
    }
}
