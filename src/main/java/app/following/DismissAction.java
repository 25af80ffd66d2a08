/*
 * Coroutine body that starts an automatic refresh of the fragment's refresh layout, but only while
 * hasPendingRefresh is false. The flag is set before the refresh is requested, so later runs do
 * nothing until other code clears it.
 */
package app.following;

import app.binding2.FollowingBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.selrilio.SelriLioDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DismissAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelatedRoomListFragment fragment;

    public DismissAction(RelatedRoomListFragment relatedRoomListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = relatedRoomListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RelatedRoomListFragment relatedRoomListFragment = this.fragment;
        // The flag is set even when binding is null, so a run with no binding still blocks later
        // runs from refreshing.
        if (!relatedRoomListFragment.hasPendingRefresh) {
            relatedRoomListFragment.hasPendingRefresh = true;
            FollowingBinding followingBinding = relatedRoomListFragment.binding;
            // A null binding skips the autoRefresh call without undoing the flag.
            if (followingBinding != null) {
                followingBinding.refreshLayout.autoRefresh();
            }
        }
        return Unit.INSTANCE;
    }
}
