/*
 * Coroutine body that removes the local file of a download, found by the path Download.getFile()
 * returns. invoke builds a fresh copy bound to the given continuation through create and runs it
 * at once, and create carries the same download over. A file that does not exist is left alone.
 * Any exception from building or deleting the file is caught and passed to a logging helper with
 * the path and message, so the job ends with Unit instead of failing.
 */
package app.action;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.tonyodev.fetch2.Download;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteErrorFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Download downloadErrorFile;
    public DeleteErrorFileJob(Download download, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.downloadErrorFile = download;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteErrorFileJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        Download download = this.downloadErrorFile;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the resumed value carries a failure, before any file is touched.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            File file = new File(download.getFile());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.n("delete downloadErrorFile error, file:",
                    download.getFile(), ": msg:", e.getMessage(), "GiftResourceDownload");
        }
        return Unit.INSTANCE;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteErrorFileJob(this.downloadErrorFile, continuation);
    }
}
