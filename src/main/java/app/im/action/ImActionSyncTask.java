/*
 * The same two-step coroutine shape, bound to one manager: create gives each launch its own copy
 * sharing that manager, label 0 hands this continuation to convertHistoryMessages, and label 1
 * only rethrows a failure the resumed call delivered before returning Unit.
 */
package app.im.action;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched on every IM login: reads the action messages' history and handles each
 * one (convertHistoryMessages).
 */
public final class ImActionSyncTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public int label;
    public final ImActionSysMsgManager manager;

    public ImActionSyncTask(ImActionSysMsgManager manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImActionSyncTask(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImActionSyncTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = this.label;
        if (i == 0) {
            kotlin.ResultKt.throwOnFailure(obj);
            // Advanced before the call: when convertHistoryMessages suspends, the resume comes
            // back here with label 1, so the history is not read and handled a second time.
            this.label = 1;
            if (ConvertHistoryMessagesContinuationKt.convertHistoryMessages(this.manager, this) == suspended) {
                return suspended;
            }
        } else if (i == 1) {
            kotlin.ResultKt.throwOnFailure(obj);
        } else {
            // Reached only with a label other than 0 or 1.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
