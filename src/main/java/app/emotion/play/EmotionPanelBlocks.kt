package app.emotion.play

import com.telvilia.chatroom.repository.emotion.proto.SeatEmotionEvent
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/*
 * The emotion loads as coroutine bodies, for the Java callers that launch them as blocks. Each runs
 * the function of the same name beside it; [completion] is not used.
 */

/** [fetchEmotionListSuspend] as a coroutine body. */
class FetchEmotionListSuspend(
    private val viewModel: RoomEmotionPanelViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchEmotionListSuspend()
}

/** [emotionDownloadCall] as a coroutine body. */
class EmotionDownloadCall(
    private val emotionId: Long,
    private val viewModel: EmotionPlayViewModel,
    private val url: String,
    private val destFile: String,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emotionDownloadCall(emotionId, viewModel, url, destFile)
}

/** [emotionMediaDownloadCall] as a coroutine body. */
class EmotionMediaDownloadCall(
    private val startTime: Long,
    private val viewModel: EmotionPlayViewModel,
    private val event: SeatEmotionEvent,
    private val destFile: String,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emotionMediaDownloadCall(startTime, viewModel, event, destFile)
}

/** [saveEmotionFileCall] as a coroutine body. */
class SaveEmotionFileCall(
    private val viewModel: EmotionPlayViewModel,
    private val event: SeatEmotionEvent,
    private val file: File,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveEmotionFileCall(event, file)
}
