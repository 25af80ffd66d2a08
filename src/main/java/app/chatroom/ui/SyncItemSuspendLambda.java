/*
 * Coroutine body that runs a confirm callback, then copies one track's liked flag into the
 * matching entry of an ItemListViewModel list. create builds a fresh instance from the same item,
 * callback and view model for each start, and invoke runs it with Unit. The list changes only
 * under the view model's lock, the one setItems and getFilteredItems take.
 */
package app.chatroom.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.selrilio.SelriLioDispatcher;
import app.listeners.ConfirmClickListener;
import music.MusicInfo;

public final class SyncItemSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfirmClickListener callback;
    public final MusicInfo item;
    public final ItemListViewModel viewModel;

    public SyncItemSuspendLambda(MusicInfo item, ConfirmClickListener confirmClickListener, Continuation continuation, ItemListViewModel itemListViewModel) {
        super(2, continuation);
        this.callback = confirmClickListener;
        this.viewModel = itemListViewModel;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SyncItemSuspendLambda(this.item, this.callback, continuation, this.viewModel);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SyncItemSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        // The callback runs first and outside the lock.
        this.callback.invoke();
        ItemListViewModel itemListViewModel = this.viewModel;
        Object lock = itemListViewModel.lock;
        MusicInfo musicInfo = this.item;
        synchronized (lock) {
            ArrayList arrayList = itemListViewModel.itemList;
            int indexOf = arrayList.indexOf(musicInfo);
            // indexOf gives -1 when no entry equals item; getOrNull then yields null and nothing
            // changes.
            MusicInfo storedInfo = (MusicInfo) CollectionsKt.getOrNull(arrayList, indexOf);
            if (storedInfo != null) {
                // Only isLike is copied and no new value is posted to items, so the change shows
                // on the next getMusicList call.
                storedInfo.isLike = musicInfo.isLike;
            }
        }
        return Unit.INSTANCE;
    }
}
