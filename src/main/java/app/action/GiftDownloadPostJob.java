/*
 * Coroutine body that sets a new GiftDownloadChanged for its gift id as the value of
 * GiftDownloadManager's download-events state flow. invoke runs a fresh copy made by create, which
 * copies the id.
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

public final class GiftDownloadPostJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long id;
    public GiftDownloadPostJob(long j, Continuation continuation) {
        super(2, continuation);
        this.id = j;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((GiftDownloadPostJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        kotlin.ResultKt.throwOnFailure(result);
        MutableStateFlow countFlow = GiftDownloadManager.INSTANCE.getDownloadEvents();
        // The fresh index keeps this event unequal to the one the flow already holds, even for the
        // same id.
        GiftDownloadChanged giftDownloadChanged = new GiftDownloadChanged(this.id);
        // getClass() serves only as a null check on the flow.
        countFlow.getClass();
        countFlow.setValue(giftDownloadChanged);
        return Unit.INSTANCE;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        return new GiftDownloadPostJob(this.id, continuation);
    }
}
