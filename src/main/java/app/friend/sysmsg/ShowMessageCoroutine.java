/*
 * Posts the toast for an accepted request and completes with Unit, never suspending. Two entry
 * points lead to the same body: the two-argument invoke copies the lambda through create first,
 * while the no-argument one runs this instance itself.
 */
package app.friend.sysmsg;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.util2.AppUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * n is the arity handed to SuspendLambda.
     */
    public ShowMessageCoroutine(int n, Continuation continuation) {
        super(n, continuation);
    }

    /** For a direct run outside a coroutine (see invoke()). */
    public ShowMessageCoroutine(int n) {
        this(n, null);
    }

    /** Runs the step at once on the caller's thread: the accepted-request toast is posted. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Copies always get arity 2, whatever n this instance was built with.
        return new ShowMessageCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The scope argument is only cast; the body never uses it.
        return ((ShowMessageCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as o is thrown before the toast is posted.
        kotlin.ResultKt.throwOnFailure(o);
        AppUtils.postShortToastRes(2131886881);
        return Unit.INSTANCE;
    }
}
