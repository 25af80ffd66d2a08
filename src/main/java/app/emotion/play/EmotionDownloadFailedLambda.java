/*
 * Runs as the coroutine step taken when the emotion file is missing or empty. invokeSuspend posts
 * a short toast from a string resource and then launches EmotionDownloadCall on AppCoroutineScope
 * with the emotion id, view model, url and file path. Unlike the sibling steps, this launch passes
 * null where they pass MainDispatcher.dispatcher.
 */
package app.emotion.play;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.AppCoroutineScope;
import coroutines.CoroutineLauncher;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmotionDownloadFailedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $emotionId;

    public final String $filePath;
    public final String $url;

    public final EmotionPlayViewModel this$0;

    public EmotionDownloadFailedLambda(long emotionId, EmotionPlayViewModel viewModel, String url, String filePath, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.$emotionId = emotionId;
        this.$url = url;
        this.$filePath = filePath;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EmotionDownloadFailedLambda(this.$emotionId, this.this$0, this.$url, this.$filePath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EmotionDownloadFailedLambda)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result in the resumed value is rethrown here, so neither the toast nor the
        // download happens in that case.
        kotlin.ResultKt.throwOnFailure(result);
        AppUtils.postShortToastRes(2131886528);
        // The download is started without waiting for it, so the toast is posted before the
        // download's outcome is known.
        CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, null, null, new EmotionDownloadCall(this.$emotionId, this.this$0, this.$url, this.$filePath, null), 3);
        return Unit.INSTANCE;
    }
}
