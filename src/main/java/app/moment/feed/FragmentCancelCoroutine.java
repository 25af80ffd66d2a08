/*
 * Ends the pull-to-refresh on a moment feed fragment from a coroutine: invoke makes a fresh copy
 * for the given continuation and runs invokeSuspend at once, which rethrows a failed result and
 * then calls finishRefresh on the fragment's refresh layout.
 */
package app.moment.feed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.binding2.MomentPublishBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

public final class FragmentCancelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MomentHomeFragment fragment;

    public FragmentCancelCoroutine(MomentHomeFragment fragment, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new  FragmentCancelCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentCancelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MomentPublishBinding binding = fragment.binding;
        // A null binding skips the call, so the step still completes normally.
        if (binding != null) {
            binding.refreshLayout.finishRefresh();
        }
        return Unit.INSTANCE;
    }
}
