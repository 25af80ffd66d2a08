/*
 * Coroutine body that deletes the file at the stored path and logs a warning if deleting throws.
 * create and invoke build a copy bound to the new continuation and run it with Unit.
 */
package app.image;

import java.io.File;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.log.LogUtil;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteInvalidFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;

    public DeleteInvalidFileTask(String path, Continuation continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteInvalidFileTask(this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteInvalidFileTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // File.delete reports a missing or undeletable file by returning false, which is ignored.
        // Only thrown exceptions reach the warning log, and the task still ends with Unit.
        try {
            new File(this.path).delete();
        } catch (Exception exc) {
            LogUtil.warn("SvgaNetView", "delete unknown format file error:" + exc.getMessage());
        }
        return Unit.INSTANCE;
    }
}
