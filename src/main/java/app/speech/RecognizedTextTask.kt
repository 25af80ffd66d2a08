package app.speech

import app.chatroom.callback.TxAsrEngine
import app.log.LogUtil
import app.treasurebox.rank.MultiCallbackHandler

/**
 * Hands one piece of recognized speech to the recognizer on the UI thread; [type] 1 is a finished
 * segment, 0 a partial slice.
 */
class RecognizedTextTask(
    private val handler: MultiCallbackHandler,
    private val text: String,
    private val type: Int,
) : Runnable {
    override fun run() {
        val engine = handler.listener as TxAsrEngine
        LogUtil.debug(engine.tag, "tcc asr result type:$type text:$text")
        engine.onRecognizingResult(text)
    }
}
