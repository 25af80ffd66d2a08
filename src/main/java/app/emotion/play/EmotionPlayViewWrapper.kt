package app.emotion.play

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import app.common.util.PictureFileUtils
import teltaza.TeltaZaMapper
import app.game.callbacks.GenericCallbackHolder
import app.log.LogUtil
import app.threading.HandlerThreads
import app.ui.anim.ResultAnimWrapper
import player.AnimStopCallback
import chatroom.message.ChatRoomMessageCenter
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDiceFun
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDrawFun
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import java.util.Locale
import com.telvilia.widget.widget.view.VImageView
import java.lang.ref.WeakReference

class EmotionPlayViewWrapper(image: VImageView) {

    private val viewRef = WeakReference(image)
    /**
     * Finishing the animation is routed to handleAnimStopped with fromRunnable set to true.
     */
    private val animController = ResultAnimWrapper(image).apply {
        owner = AnimStopCallback(this@EmotionPlayViewWrapper, null)
    }
    private var isPlaying = false

    /** True while an emotion is playing on this view; the seat widget drops entries whose emotion stopped. */
    val isActive: Boolean
        get() = isPlaying
    private var playingAnimInfo: PlayingAnimInfo? = null
    var callbackHolder: GenericCallbackHolder? = null

    fun playUri(uri: Uri): Boolean {
        // 正在播放时，新播放请求不执行。
        if (isPlaying) {
            return false
        }
        // State is set before the load starts, so the listener's isPlayingUri check already
        // matches when the first callback arrives.
        playingAnimInfo = PlayingAnimInfo(1, uri, null, null, SystemClock.elapsedRealtime())
        setPlaying(true)
        val request = PictureFileUtils.loadUri(uri, EmotionPlayImageListener(this, uri))
        viewRef.get()?.setController(request)
        return true
    }

    /**
     * Plays the result of a seat fun game ([event], sent in room [roomId]) on this seat: the result
     * frame of a dice or draw game stays on the seat for ANIM_EXPIRE_DURATION_MILLIS, then the
     * result is added to the room's message list. Returns false, playing nothing, while another
     * emotion or fun result is playing here.
     */
    fun playFunAnim(context: Context, event: TeltaZa, roomId: String?): Boolean {
        if (isPlaying) {
            return false
        }
        playingAnimInfo = PlayingAnimInfo(2, null, event, roomId, SystemClock.elapsedRealtime())
        setPlaying(true)
        val frameRes = when (val body = event.funBodyObj) {
            is FunBodyDiceFun -> frameResByIndex(context, "fun_frame_dice_1_t%d", body.index + 1)
            is FunBodyDrawFun -> frameResByIndex(context, "fun_frame_draw_3_t%d", body.index)
            else -> 0
        }
        val view = viewRef.get()
        if (frameRes == 0 || view == null) {
            // Nothing to show on the seat: the result goes to the message list at once.
            handleAnimStopped(this, false)
            return true
        }
        view.setActualImageResource(frameRes)
        HandlerThreads.getMainHandler().postDelayed({
            // A later emotion may have replaced this play; only this play's frame is cleared.
            if (playingAnimInfo?.teltaZa === event) {
                viewRef.get()?.setController(null)
                handleAnimStopped(this, true)
            }
        }, ANIM_EXPIRE_DURATION_MILLIS)
        return true
    }

    /** The drawable named [prefix] with [index] (frames 0 to 8), or 0 when there is none. */
    private fun frameResByIndex(context: Context, prefix: String, index: Int): Int {
        if (index < 0 || index > 8) {
            return 0
        }
        val name = String.format(Locale.US, prefix, index)
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    private fun setPlaying(playing: Boolean) {
        LogUtil.debug(TAG, "isPlaying changed $isPlaying -> $playing")
        isPlaying = playing
    }

    /** Stops the emotion playing on this view (see [stopPlaying]). */
    fun stopAnim() = stopPlaying()

    fun stopPlaying() {
        viewRef.get()?.run {
            controller?.run {
                animatable?.stop()
            }
            setController(null)
        }
        // Only type 1, uri playback, is cleared here. A type 2 animation keeps its state until
        // handleAnimStopped runs, though the view and panel are reset either way.
        playingAnimInfo?.also {
            if (1 == it.type) {
                setPlaying(false)
                playingAnimInfo = null
            }
        }

        callbackHolder?.showPanel(null)
    }

    companion object {

        private const val TAG = "EmotionPlayViewWrapper"
        private const val ANIM_EXPIRE_DURATION_MILLIS = 4000L

        fun handleAnimStopped(wrapper: EmotionPlayViewWrapper, fromRunnable: Boolean) {
            wrapper.playingAnimInfo?.takeIf { it.type == 2 }?.also {
                val stopInterval = SystemClock.elapsedRealtime() - it.startTimestamp
                // The result is never shown earlier than 4000 ms after the start. For example, a
                // stop at 1500 ms delays the message by 2500 ms, while a stop that did not come
                // from the runnable shows it at once.
                if (fromRunnable && stopInterval < ANIM_EXPIRE_DURATION_MILLIS) {
                    // 如果是因为内部定时任务而停止动画，
                    // 且动画运行时长小于 ANIM_EXPIRE_DURATION（4s），
                    // 则延时处理。
                    HandlerThreads.getMainHandler().postDelayed({ showResultToMessageList(it) }, ANIM_EXPIRE_DURATION_MILLIS - stopInterval)
                } else {
                    // 否则，立刻把结果添加到消息列表。
                    showResultToMessageList(it)
                }
                wrapper.setPlaying(false)
                wrapper.playingAnimInfo = null
            } ?: LogUtil.warn(TAG, "handleFunAnimStoppedInside but type no matched")
        }

        fun isPlayingUri(wrapper: EmotionPlayViewWrapper, uri: Uri?): Boolean {
            return wrapper.playingAnimInfo?.run {
                // The uri must match as well as the type, so a stale listener for an earlier uri
                // cannot act on the current play.
                wrapper.isPlaying && 1 == type && this.uri == uri
            } ?: false
        }

        private fun showResultToMessageList(info: PlayingAnimInfo) {
            LogUtil.debug(TAG, "showFunResultToMessageList")
            // Dispatches nothing when the event, its body or the room id is null.
            info.teltaZa?.let { event ->
                event.funBodyObj?.let { body ->
                    info.roomId?.also {
                        val message = TeltaZaMapper.toUserInfo(event, body)
                        ChatRoomMessageCenter.roomTextChat.addRoomMessage(message, it)
                    }
                }
            }
        }
    }
}
