/*
 * Coroutine body with no suspension point that records the analytics event "conv_joined_at_home"
 * through EventTracker and finishes with Unit. create ignores its value and builds a fresh
 * instance for each launch, and invoke creates one and runs it straight away.
 */
package app.chatroom;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import analytics.EventTracker;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.dispatch3.AnalyticsEvent;

public final class ConvJoinedHomeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ConvJoinedHomeCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConvJoinedHomeCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConvJoinedHomeCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so tracking happens only on a normal start.
        kotlin.ResultKt.throwOnFailure(result);
        HashSet trackedEvents = EventTracker.sentEvents;
        // The event is built fresh on each run, so every launch tracks it again.
        EventTracker.track( new AnalyticsEvent("conv_joined_at_home", 7), false);
        return Unit.INSTANCE;
    }
}
