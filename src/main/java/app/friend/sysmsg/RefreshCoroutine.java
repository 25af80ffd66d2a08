/*
 * Suspend lambda that shows a toast for an ErrorResult and finishes without ever suspending.
 * invoke builds a fresh copy bound to the same state through create, then runs that copy's body at
 * once with Unit.
 */
package app.friend.sysmsg;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.net.error.ErrorResult;
import app.util4.ErrorHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ErrorResult state;

    public RefreshCoroutine(ErrorResult state, Continuation continuation) {
        // Arity 2 matches the scope and continuation parameters taken by invoke.
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new RefreshCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((RefreshCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any toast is shown.
        kotlin.ResultKt.throwOnFailure(o);
        ErrorHandler.toastResult(this.state);
        return Unit.INSTANCE;
    }
}
