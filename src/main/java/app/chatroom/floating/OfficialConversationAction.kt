/*
 * Handles one callback value in one of two ways, chosen by the constructor's roomId: 0 acts on the
 * Boolean result of a history-message check, and any other value acts on a tap on a limited-time
 * wealth reward view. The other constructor values change meaning per branch: kind is the
 * conversation id or event key, button the message or reward, and context the sender string or
 * reward view.
 */
package app.chatroom.floating

import analytics.Analytics
import app.notice2.HomeCache
import app.home.imptevent.LimitedTimeWealthRewardView
import app.callbacks.CallbackHub
import app.log.LogUtil
import app.webcache.WebBrowseLauncher
import com.telvilia.appbase.repository.tellarex.proto.LimitedTimeWealthLevelReward
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import android.view.View

class OfficialConversationAction(
    private val roomId: Int,
    private val kind: Long,
    private val button: Any?,
    private val context: Any?
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val binding = this.context
        val roomId = this.kind
        val context = this.button
        when (this.roomId) {
            0 -> {
                // true means history exists and nothing is inserted. false stores the message
                // locally under kind as text. null only logs a warning.
                val key = value as Boolean?
                if (key == true) {
                    LogUtil.debug(
                        "OfficialConversation",
                        "checkAddWelcomeMessageLocal already have history message"
                    )
                    return Unit
                }
                else if (key == false) {
                    V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                        context as V2TIMMessage?,
                        roomId.toString(),
                        binding as String?,
                        CallbackHub(6)
                    )
                }
                else {
                    LogUtil.warn(
                        "OfficialConversation",
                        "checkAddWelcomeMessageLocal check history message failed"
                    )
                }
            }
            else -> {
                val view = value as View
                val link = (context as LimitedTimeWealthLevelReward).linkUrl
                if (link != null) {
                    WebBrowseLauncher.open(12, view.context, link)
                }
                // The event is acknowledged and onClosed runs whether or not a link was opened.
                // The analytics event is logged last.
                HomeCache.ackEvent(roomId)
                binding as LimitedTimeWealthRewardView
                val dismiss = binding.onClosed
                if (dismiss != null) {
                    dismiss.invoke()
                }
                Analytics.logEvent("impt_event_check_detail_click")
            }
        }
    }
}
