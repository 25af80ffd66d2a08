package app.flow;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend predicate comparing each element with a fixed target entry.
 */
public final class DirectMatchPredicate extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object element;
    public final MediaCacheEntry target;

    public DirectMatchPredicate(MediaCacheEntry mediaCacheEntry, Continuation continuation) {
        super(2, continuation);
        this.target = mediaCacheEntry;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DirectMatchPredicate directMatchPredicate = new DirectMatchPredicate(this.target, continuation);
        directMatchPredicate.element = obj;
        return directMatchPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is cast to MediaCacheEntry, so any other type fails with
        // ClassCastException.
        return ((DirectMatchPredicate) create((MediaCacheEntry) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure before any comparison is made.
        kotlin.ResultKt.throwOnFailure(obj);
        MediaCacheEntry mediaCacheEntry = (MediaCacheEntry) this.element;
        MediaCacheEntry mediaCacheEntry2 = this.target;
        // Wrapped values never match; anything else matches only the very same instance
        return Boolean.valueOf(!(mediaCacheEntry2 instanceof ValueWrapper) && !(mediaCacheEntry2 instanceof PayFromAccountViewModel) && mediaCacheEntry == mediaCacheEntry2);
    }
}
