/*
 * Kotlin no-argument function that wraps a callback and, when invoked, runs it together with extra
 * work chosen by an integer type: a null check, an analytics event logged afterwards, or quitting
 * the match first. Every branch returns Unit.INSTANCE, so Kotlin callers see a function returning
 * Unit.
 */
package app.ui.base;

import analytics.Analytics;
import app.game.match.MatchGameRoomController;
import app.ui.dispatch3.AnalyticsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// callback invoker dispatcher
public final class CallbackRunner implements Function0 {

    public final int type;

    public final Function0 callback;

    public CallbackRunner(int type, Function0 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Type 0 is the only branch that accepts a null callback; every other type calls it
        // directly and throws NullPointerException if it is null.
        switch (type) {
            case 0:
                {
                    Function0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The callback runs before logging, so if it throws, the event with code 4 is
                    // never logged; type 2 follows the same order with code 11.
                    this.callback.invoke();
                    Analytics.INSTANCE.logEvent(new AnalyticsEvent(4));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.callback.invoke();
                    Analytics.INSTANCE.logEvent(new AnalyticsEvent(11));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Types 3, 4 and 5 each call quitMatch(false) before the callback, so the
                    // callback runs only after quitMatch has returned.
                    MatchGameRoomController.INSTANCE.quitMatch(false);
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    MatchGameRoomController.INSTANCE.quitMatch(false);
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    MatchGameRoomController.INSTANCE.quitMatch(false);
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
