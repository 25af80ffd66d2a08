/*
 * Runs as the coroutine step after a successful file check and only hands the emotion on.
 * invokeSuspend launches a SendSeatEmotionCall on AppCoroutineScope with
 * MainDispatcher.dispatcher, passing the emotion id, view model, url and file path unchanged.
 * create copies the captured values into a new instance for a given continuation, and invoke runs
 * that copy's body right away.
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmotionSaveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $emotionId;

    public final String $filePath;
    public final String $url;

    public final EmotionPlayViewModel this$0;

    public EmotionSaveLambda(long emotionId, EmotionPlayViewModel viewModel, String url, String filePath, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.$emotionId = emotionId;
        this.$url = url;
        this.$filePath = filePath;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EmotionSaveLambda(this.$emotionId, this.this$0, this.$url, this.$filePath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EmotionSaveLambda)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result in the resumed value is rethrown here, so no send step is launched in
        // that case.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The launch is not awaited; this body returns Unit once the send step has been started.
        CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, MainDispatcher.dispatcher, null, new SendSeatEmotionCall(this.$emotionId, this.this$0, this.$url, this.$filePath, null), 2);
        return Unit.INSTANCE;
    }
}
