/*
 * A Kotlin suspend lambda that loads the moment publish-queue item with the captured id. invoke
 * uses create to build a copy bound to the given continuation, then runs invokeSuspend on it
 * directly. invokeSuspend makes sure DatabaseHolder has the database, gets the publish-queue DAO
 * and returns whatever getItem gives back. It returns null when the database or DAO is missing,
 * and it never returns the suspended marker.
 */
package app.moment3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

import com.telvilia.appbase.common.database.VgoAppDatabase;
import com.telvilia.appbase.repository.moment.draft.MomentPublishQueueDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GetPublishQueueItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long id;

    public GetPublishQueueItemCoroutine(long id, Continuation continuation) {
        super(2, continuation);
        this.id = id;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the id is carried over, so each run gets its own instance tied to the new
        // continuation.
        return new GetPublishQueueItemCoroutine(this.id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetPublishQueueItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MomentPublishQueueDao momentPublishQueueDao;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value holds a failure it is rethrown here, before any database work.
        kotlin.ResultKt.throwOnFailure(obj);
        DatabaseHolder.ensureDatabase();
        VgoAppDatabase vgoAppDatabase = DatabaseHolder.database;
        // A missing database or DAO also yields null, so callers see the same null whether no item
        // was found or no lookup ran.
        if (vgoAppDatabase == null || (momentPublishQueueDao = vgoAppDatabase.momentPublishQueueDao()) == null) {
            return null;
        }
        return momentPublishQueueDao.getItem(this.id);
    }
}
