/*
 * A Kotlin suspend lambda that adds a moment publish-queue row for the captured id and payload.
 * invoke uses create to build a copy bound to the given continuation, then runs invokeSuspend on
 * it directly. invokeSuspend makes sure DatabaseHolder has the database, builds a
 * MomentPublishQueueItem and passes it to insertItem. It returns the insert's long result, boxed,
 * or null when the database or DAO is missing, and it never returns the suspended marker.
 */
package app.moment3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

import com.telvilia.appbase.common.database.VgoAppDatabase;
import com.telvilia.appbase.common.database.proto.MomentPublishQueueItem;
import com.telvilia.appbase.repository.moment.draft.MomentPublishQueueDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InsertPublishQueueItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long id;
    public final String payload;

    public InsertPublishQueueItemCoroutine(long id, String payload, Continuation continuation) {
        super(2, continuation);
        this.id = id;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The id and payload are both carried over, so the copy inserts exactly the same row as
        // the original would.
        return new InsertPublishQueueItemCoroutine(this.id, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertPublishQueueItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MomentPublishQueueDao momentPublishQueueDao;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value holds a failure it is rethrown here, before any database work.
        kotlin.ResultKt.throwOnFailure(obj);
        DatabaseHolder.ensureDatabase();
        VgoAppDatabase vgoAppDatabase = DatabaseHolder.database;
        // Returning null instead of a Long tells the caller no insert was attempted because the
        // database or its DAO was unavailable.
        if (vgoAppDatabase == null || (momentPublishQueueDao = vgoAppDatabase.momentPublishQueueDao()) == null) {
            return null;
        }
        // The zero key lets the database assign one; the new row is stamped with the current
        // wall-clock time in milliseconds.
        return new Long(momentPublishQueueDao.insertItem(new MomentPublishQueueItem(0L, this.id, this.payload, System.currentTimeMillis())));
    }
}
