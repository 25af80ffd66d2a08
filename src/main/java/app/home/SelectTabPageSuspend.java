/*
 * Coroutine body that moves the DiscoverTabFragment's view pager to page index 1 without a scroll
 * animation. It never suspends and finishes in one invokeSuspend call.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import app.binding2.DiscoverTabBinding;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SelectTabPageSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscoverTabFragment owner;

    public SelectTabPageSuspend(DiscoverTabFragment owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    /**
     * Ignores the scope argument and binds the new instance to the same fragment.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectTabPageSuspend(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectTabPageSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The binding is read when the coroutine runs, not when it is created. If it is null by
        // then, or has no pager, nothing changes and Unit is still returned.
        DiscoverTabBinding binding = owner.binding;
        if (binding != null) {
            ViewPager2 viewPager2 = binding.viewPager;
            if (viewPager2 != null) {
                viewPager2.setCurrentItem(1, false);
            }
        }
        return Unit.INSTANCE;
    }
}
