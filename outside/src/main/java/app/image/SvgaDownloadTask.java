/*
 * Coroutine body that decides how to get an SVGA file to play, treating url as a local path. A
 * file of at least 512 bytes goes to MarkFileAccessedTask, which touches it and runs the callback.
 * Otherwise a short file is logged, reported and deleted, and PlaySvgaCoroutine is launched with
 * all the stored values. Both follow-ups are launched through CoroutineLauncher on
 * AppCoroutineScope with MainDispatcher.dispatcher.
 */
package app.image;

import coroutines.AppCoroutineScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import dispatch.MainDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.log.LogUtil;
import app.ui.dispatch3.AnalyticsEvent;

import com.telvilia.selmeria.module.common.PlaySvgaCoroutine;
import com.telvilia.selmeria.module.common.SvgaNetView;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SvgaDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;
    public final String fileName;
    public final long requiredLength;
    public final SvgaNetView view;
    public final String url;

    public SvgaDownloadTask(long requiredLength, Function0 callback, SvgaNetView svgaNetView, String url, String fileName, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.callback = callback;
        this.view = svgaNetView;
        this.fileName = fileName;
        this.requiredLength = requiredLength;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SvgaDownloadTask(this.requiredLength, this.callback, this.view, this.url, this.fileName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SvgaDownloadTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        String path = this.url;
        // File.length returns 0 for a missing file, so exists is tested along with length in every
        // branch.
        File file = new File(path);
        boolean exists = file.exists();
        long length = file.length();
        // Files shorter than 512 bytes are treated as incomplete downloads
        if (exists && length >= 512) {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(AppCoroutineScope.instance, MainDispatcher.dispatcher, null, new MarkFileAccessedTask(file, this.callback, null), 2);
        } else {
            // Example: an existing 300-byte file lands here and is deleted before the launch
            // below, while a missing file skips this block and goes straight to PlaySvgaCoroutine.
            if (exists && length < 512) {
                LogUtil.logError("SvgaNetView",
                        "media file exist, but file size no enough, cur length:" + length
                        + ", require min length:512,  delete invalid file. path:" + path);
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("resource_play_error", 7);
                analyticsEvent.putString("type", "4");
                analyticsEvent.putString("msg", "media file exist, but file size no enough");
                analyticsEvent.report();
                // A failed delete is ignored, so the launch below still happens.
                try {
                    file.delete();
                } catch (Exception ignored) {
                }
            }
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Runs for a missing file and for a deleted short one, passing requiredLength,
            // callback, view, fileName and url through unchanged.
            CoroutineLauncher.launch(AppCoroutineScope.instance, MainDispatcher.dispatcher, null, new PlaySvgaCoroutine(this.requiredLength, this.callback, this.view, this.fileName, this.url, null), 2);
        }
        return Unit.INSTANCE;
    }
}
