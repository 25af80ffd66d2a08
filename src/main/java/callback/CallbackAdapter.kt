package callback

import app.log.LogUtil
import app.media.effect.ActivityShareBinding
import app.media.effect.PlayerEventTask
import app.threading.HandlerThreads
import com.yy.yyeva.EvaAnimConfig
import com.yy.yyeva.inter.IEvaAnimListener

/**
 * Listener chosen by [kind]. Kind 19 is the animation listener of the effect player
 * ([ActivityShareBinding] of kind 0): the first frame cancels the first-frame timeout and touches
 * the cached file, and the end or a failure hides the view and tells the play listener it stopped.
 */
class CallbackAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : IEvaAnimListener {

    override fun P(config: EvaAnimConfig): Boolean = true

    override fun w(frameIndex: Int, config: EvaAnimConfig?) {
        if (frameIndex == 0) {
            val player = target as ActivityShareBinding
            player.removePendingCallback()
            ActivityShareBinding.touchCachedSpans(player)
        }
    }

    override fun O(lastFrame: Boolean) {
        finish("onVideoComplete")
    }

    override fun d(errorType: Int, errorMsg: String?) {
        finish("onFailed, type:$errorType, msg:$errorMsg")
    }

    private fun finish(event: String) {
        val player = target as ActivityShareBinding
        LogUtil.info("VgoMedia", "[${player.tag as String?}] $event")
        player.removePendingCallback()
        player.currentItem = null
        HandlerThreads.getMainHandler().post(PlayerEventTask(player, 1))
    }
}
