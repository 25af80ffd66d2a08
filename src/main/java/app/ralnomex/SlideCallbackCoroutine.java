/*
 * Coroutine body that reports one slide-widget switch to the widget's listener.
 * SlideWidgetUpdateCoroutine builds it with the item and its new selected flag and launches it on
 * the main dispatcher. invokeSuspend reads the listener when it runs, not when the coroutine is
 * built, so a listener set in between is the one called.
 */
package app.ralnomex;

import app.selrilio.SelriLioDispatcher;

import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SlideCallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean selected;
    public final IconLinkData item;
    public final IconLinkSlideWidget widget;

    public SlideCallbackCoroutine(IconLinkSlideWidget widget, IconLinkData item, boolean selected, Continuation continuation) {
        super(2, continuation);
        this.widget = widget;
        this.item = item;
        this.selected = selected;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the three captured values into a fresh instance bound to the given continuation;
        // the scope argument is ignored because the body never uses it.
        return new SlideCallbackCoroutine(this.widget, this.item, this.selected, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once with Unit as the incoming result,
        // which passes throwOnFailure.
        return ((SlideCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Function2 function2 = this.widget.getOnSwitchListener();
        // A null listener makes the switch a silent no-op; the coroutine still completes with
        // Unit.
        if (function2 != null) {
            function2.invoke(this.item, Boolean.valueOf(this.selected));
        }
        return Unit.INSTANCE;
    }
}
