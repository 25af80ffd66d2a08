/*
 * Coroutine body that puts a new GiftDownloadChanged for its gift id into the download-events
 * state flow of GiftDownloadManager, so collectors of that flow see a change for the id. invoke
 * runs a fresh copy built by create, which carries the id over.
 */
package app.action;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.selrilio.SelriLioDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GiftDownloadClearJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long id;
    public GiftDownloadClearJob(long j, Continuation continuation) {
        super(2, continuation);
        this.id = j;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((GiftDownloadClearJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        kotlin.ResultKt.throwOnFailure(result);
        MutableStateFlow countFlow = GiftDownloadManager.INSTANCE.getDownloadEvents();
        // Each run builds a new event with a new index, so the flow emits even when the same id is
        // cleared twice.
        GiftDownloadChanged giftDownloadChanged = new GiftDownloadChanged(this.id);
        // getClass() only forces a null check on the flow before setValue.
        countFlow.getClass();
        countFlow.setValue(giftDownloadChanged);
        return Unit.INSTANCE;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        return new GiftDownloadClearJob(this.id, continuation);
    }
}
