/*
 * Runs as a coroutine step that checks the downloaded emotion file before moving on. invokeSuspend
 * looks at the file at the captured path. A file that exists and has at least one byte leads to
 * EmotionSaveLambda, while a missing or zero-length file leads to EmotionDownloadFailedLambda.
 * Both steps are launched on AppCoroutineScope with MainDispatcher.dispatcher and get the emotion
 * id, view model, url and path.
 */
package app.emotion.play;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.AppCoroutineScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import dispatch.MainDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmotionCacheCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $emotionId;
    public final String $filePath;

    public final String $url;
    public final String $extra;

    public final EmotionPlayViewModel this$0;

    public EmotionCacheCheckLambda(String filePath, EmotionPlayViewModel viewModel, long emotionId, String url, String extra, Continuation continuation) {
        super(2, continuation);
        this.$filePath = filePath;
        this.this$0 = viewModel;
        this.$emotionId = emotionId;
        this.$url = url;
        this.$extra = extra;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance with the same captured values, bound to the given continuation;
        // the value argument is ignored, so each start works on its own copy.
        return new EmotionCacheCheckLambda(this.$filePath, this.this$0, this.$emotionId, this.$url, this.$extra, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Entry point when the lambda is started: it creates the bound copy and runs its body at
        // once, with Unit as the resumed value.
        return ((EmotionCacheCheckLambda)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value the body was resumed with is a failure result, before any file is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
        File file = new File(this.$filePath);
        // Both tests must pass, so a file that exists but has length 0 counts as a failed
        // download, the same as a missing file.
        if(file.exists() && file.length() > 0L) {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // The next step's constructor takes url then filePath, and here $url and $filePath are
            // passed in those positions.
            CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, MainDispatcher.dispatcher, null, new EmotionSaveLambda(this.$emotionId, this.this$0, this.$url, this.$filePath, null), 2);
        }
        else {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, MainDispatcher.dispatcher, null, new EmotionDownloadFailedLambda(this.$emotionId, this.this$0, this.$url, this.$filePath, null), 2);
        }
        return Unit.INSTANCE;
    }
}
