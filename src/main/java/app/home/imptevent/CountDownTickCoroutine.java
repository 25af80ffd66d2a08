/*
 * Pushes one time value into a countdown widget from a coroutine: invoke builds a fresh copy bound
 * to the given continuation and runs invokeSuspend at once, which rethrows a failed result and
 * otherwise hands the widget and timeMillis to the static updateCurrentTime.
 */
package app.home.imptevent;

import com.telvilia.vgo.module.home.imptevent.widget.CountDownTimeWidget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

public final class CountDownTickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CountDownTimeWidget widget;
    public final long timeMillis;

    public CountDownTickCoroutine(CountDownTimeWidget widget, long timeMillis, Continuation continuation) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.widget = widget;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountDownTickCoroutine(widget, timeMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((CountDownTickCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CountDownTimeWidget.updateCurrentTime(widget, timeMillis);
        return Unit.INSTANCE;
    }
}
