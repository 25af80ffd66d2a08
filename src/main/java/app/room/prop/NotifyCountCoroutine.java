/*
 * A coroutine body that passes a fetch2 Download's progress value to the fragment's showPropCount
 * and then finishes. create copies the captured fragment and download into a fresh instance,
 * invoke builds that instance and runs it at once, and invokeSuspend returns Unit without ever
 * suspending.
 */
package app.room.prop;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import com.tonyodev.fetch2.Download;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NotifyCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Download info;
    public final BaseFragment presenter;

    public NotifyCountCoroutine(BaseFragment baseFragment, Download downloadInfo, Continuation continuation) {
        super(2, continuation);
        this.presenter = baseFragment;
        this.info = downloadInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyCountCoroutine(this.presenter, this.info, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call builds a new instance, so launching the same lambda twice never shares state
        // between runs.
        return ((NotifyCountCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the fragment is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        this.presenter.showPropCount(new Integer(this.info.getProgress()));
        return Unit.INSTANCE;
    }
}
