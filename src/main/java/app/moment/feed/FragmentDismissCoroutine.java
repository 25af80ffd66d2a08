/*
 * Does the same work as the cancel coroutine in this package: invoke creates a fresh copy for the
 * continuation and runs invokeSuspend directly, which rethrows a failed result and otherwise
 * finishes the refresh on the fragment's refresh layout.
 */
package app.moment.feed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.binding2.MomentPublishBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

public final class FragmentDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MomentHomeFragment fragment;

    public FragmentDismissCoroutine(MomentHomeFragment fragment, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FragmentDismissCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentDismissCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MomentPublishBinding binding = fragment.binding;
        // Binding is read once into a local; when it is null nothing is finished and Unit is still
        // returned.
        if (binding != null) {
            binding.refreshLayout.finishRefresh();
        }
        return Unit.INSTANCE;
    }
}
