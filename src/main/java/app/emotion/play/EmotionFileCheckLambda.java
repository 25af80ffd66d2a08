/*
 * Runs as a coroutine step that chooses between downloading an emotion's media and saving the file
 * already on disk for a SeatEmotionEvent. invokeSuspend checks whether the file at the captured
 * path exists. If it does not, EmotionMediaDownloadCall gets the timestamp, view model, event and
 * path. If it does, SaveEmotionFileCall gets the view model, the event and the File object itself.
 * Both are launched in the view model's viewModelScope on MainDispatcher.dispatcher, so they are
 * cancelled when the view model is cleared.
 */
package app.emotion.play;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import dispatch.MainDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

import com.telvilia.chatroom.repository.emotion.proto.SeatEmotionEvent;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmotionFileCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeatEmotionEvent $event;

    public final String $filePath;

    public final long $timestamp;

    public final EmotionPlayViewModel this$0;

    public EmotionFileCheckLambda(long timestamp, EmotionPlayViewModel viewModel, SeatEmotionEvent event, String filePath, Continuation continuation) {
        super(2, continuation);
        this.$filePath = filePath;
        this.this$0 = viewModel;
        this.$event = event;
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the timestamp, view model, event and path into a new instance for the given
        // continuation.
        return new EmotionFileCheckLambda(this.$timestamp, this.this$0, this.$event, this.$filePath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EmotionFileCheckLambda)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        File file = new File(this.$filePath);
        // Only existence is tested here, so a zero-length file that exists goes to the save step
        // rather than being downloaded again.
        if(!file.exists()) {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.this$0), MainDispatcher.dispatcher, null, new EmotionMediaDownloadCall(this.$timestamp, this.this$0, this.$event, this.$filePath, null), 2);
        }
        else {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.this$0), MainDispatcher.dispatcher, null, new SaveEmotionFileCall(this.this$0, this.$event, file, null), 2);
        }
        return Unit.INSTANCE;
    }
}
