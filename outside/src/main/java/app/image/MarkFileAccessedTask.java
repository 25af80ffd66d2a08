/*
 * Coroutine body run once an SVGA file on disk is ready: it logs, sets the file's last-modified
 * time to the current clock, then runs the callback. create copies the file and callback into an
 * instance bound to the new continuation, and invoke builds that instance and runs its body with
 * Unit.
 */
package app.image;

import kotlin.jvm.functions.Function0;

import java.io.File;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.log.LogUtil;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MarkFileAccessedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;
    public final File file;

    public MarkFileAccessedTask(File file, Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MarkFileAccessedTask(this.file, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MarkFileAccessedTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, before any file work is done.
        kotlin.ResultKt.throwOnFailure(result);
        LogUtil.debug("SvgaNetView", "media file already exist, ready to play");
        // The time is stamped before the callback runs, so any work the callback starts already
        // sees the refreshed time.
        this.file.setLastModified(System.currentTimeMillis());
        this.callback.invoke();
        // The body never suspends, so it always finishes with Unit.
        return Unit.INSTANCE;
    }
}
