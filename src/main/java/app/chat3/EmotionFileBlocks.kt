package app.chat3

import app.chatroom.setting.ChatRoomActionLambda
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/*
 * The first-commit functions beside this file as coroutine bodies, for the Java callers that launch
 * them as blocks. Each runs the function of the same name; [completion] is not used.
 */

/** [notifyFileUri] as a coroutine body. */
class FileUriCallbackJob(
    private val callback: ChatRoomActionLambda,
    private val file: File,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = notifyFileUri(callback, file)
}

/** [playEmotionMedia] as a coroutine body. */
class PlayEmotionMediaJob(
    private val url: String,
    private val fileName: String,
    private val startTime: Long,
    private val callback: ChatRoomActionLambda,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = playEmotionMedia(url, fileName, startTime, callback)
}
