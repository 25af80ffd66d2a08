/*
 * A coroutine body that refreshes a UserMomentListFragment's moment list when it is resumed. With
 * pullToRefreshEnabled it calls i() on the binding's refreshLayout. Otherwise it runs the
 * fragment's onDataLoaded callback, when one is set, and then calls reload on the fragment's view
 * model directly.
 */
package app.moment;

import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.binding2.MomentListBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.selrilio.SelriLioDispatcher;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RefreshMomentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserMomentListFragment fragment;

    public RefreshMomentsCoroutine(UserMomentListFragment userMomentListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = userMomentListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshMomentsCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshMomentsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before touching the fragment.
        kotlin.ResultKt.throwOnFailure(obj);
        UserMomentListFragment userMomentListFragment = this.fragment;
        if (userMomentListFragment.pullToRefreshEnabled) {
            MomentListBinding binding = userMomentListFragment.binding;
            // With pull-to-refresh enabled and no binding, nothing happens: neither the callback
            // nor reload runs in this branch.
            if (binding != null) {
                binding.refreshLayout.i();
            }
        } else {
            // The callback is invoked before reload is called, and a null callback is skipped
            // while reload still runs.
            Function0 function0 = userMomentListFragment.onDataLoaded;
            if (function0 != null) {
                function0.invoke();
            }
            userMomentListFragment.getViewModel().reload();
        }
        return Unit.INSTANCE;
    }
}
