/*
 * Coroutine body that turns a tap at an adapter position into a switch report. It looks up the
 * item at that position and flips the item's linked state as its id string appears in the widget's
 * linkedItems. It then launches a SlideCallbackCoroutine in the same scope on the main dispatcher,
 * which hands the item and flag to the widget's listener.
 */
package app.ralnomex;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;
import app.selrilio.SelriLioDispatcher;

import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SlideWidgetUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final int position;
    public final IconLinkSlideWidget widget;

    public SlideWidgetUpdateCoroutine(IconLinkSlideWidget widget, int position, Continuation continuation) {
        super(2, continuation);
        this.widget = widget;
        this.position = position;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SlideWidgetUpdateCoroutine slideWidgetUpdateCoroutine = new SlideWidgetUpdateCoroutine(this.widget, this.position, continuation);
        // The scope passed to create is kept so invokeSuspend can launch the follow-up coroutine
        // as a child of the same scope.
        slideWidgetUpdateCoroutine.scope = obj;
        return slideWidgetUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SlideWidgetUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        IconLinkSlideWidget iconLinkSlideWidget = this.widget;
        // getOrNull returns null for a negative or too-large position, for example position 5 in a
        // 3-item list, so a stale position drops out at the null check.
        IconLinkData iconLinkData =
            (IconLinkData) CollectionsKt.getOrNull((ArrayList) iconLinkSlideWidget.getAdapter().getItems(), this.position);
        if (iconLinkData != null) {
            // The new flag is the opposite of the current link state: an id such as 42 looked up
            // as "42" that is already in linkedItems yields false, and an absent one yields true.
            boolean z =
                !iconLinkSlideWidget.linkedItems.contains(String.valueOf(iconLinkData.getId()));
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(
                coroutineScope,
                Dispatchers.getMain(),
                null,
                new SlideCallbackCoroutine(iconLinkSlideWidget, iconLinkData, z, null),
                2);
        }
        return Unit.INSTANCE;
    }
}
