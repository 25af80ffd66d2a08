/*
 * Starts the moment feed fragment's first automatic refresh from a coroutine: invoke makes a fresh
 * copy for the continuation and runs invokeSuspend directly, which rethrows a failed result and
 * then triggers autoRefresh only while hasLoaded is false.
 */
package app.moment.feed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.binding2.MomentPublishBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

public final class FragmentResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MomentHomeFragment fragment;

    public FragmentResumeCoroutine(MomentHomeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FragmentResumeCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentResumeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // hasLoaded is set before the binding check, so a later run never refreshes again, even
        // when the binding was null and no refresh started on the first run.
        if (!fragment.hasLoaded) {
            MomentHomeFragment momentHomeFragment = fragment;
            momentHomeFragment.hasLoaded = true;
            MomentPublishBinding binding = momentHomeFragment.binding;
            if (binding != null) {
                binding.refreshLayout.autoRefresh();
            }
        }
        return Unit.INSTANCE;
    }
}
