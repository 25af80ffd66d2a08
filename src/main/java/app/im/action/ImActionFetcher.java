/*
 * A coroutine body written by hand: create makes a fresh copy with the same kind for each start,
 * invoke starts that copy, and invokeSuspend steps through label 0 (first run) and label 1
 * (resumed after a suspension). Any kind other than 2 finishes at once with Unit.
 */
package app.im.action;

import app.im.IMHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * IM action coroutine bodies by kind. Kind 2, launched once after the first IM login, reports the
 * origin log state (uploadOriginLog).
 */
public final class ImActionFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public int label;
    public final int kind;

    public ImActionFetcher(int kind, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImActionFetcher(this.kind, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImActionFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = this.label;
        if (i == 0) {
            kotlin.ResultKt.throwOnFailure(obj);
            if (this.kind == 2) {
                // Set before the call so that a suspending uploadOriginLog resumes this
                // continuation in the label 1 branch, which only rethrows a delivered failure,
                // instead of starting the upload again.
                this.label = 1;
                if (UploadOriginLogContinuationKt.uploadOriginLog(IMHolder.sendState, this) == suspended) {
                    return suspended;
                }
            }
        } else if (i == 1) {
            kotlin.ResultKt.throwOnFailure(obj);
        } else {
            // Any other label means invokeSuspend ran without going through create and invoke.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
