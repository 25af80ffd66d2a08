/*
 * Handles a tap on a sender's avatar in ValnoTo details. If the sender is a mystery user, any
 * other viewer gets a privilege web page; otherwise the user profile opens. Each path logs an
 * analytics event.
 */
package app.taltenor

import android.view.View
import analytics.Analytics
import app.config.UrlConfig
import app.login.LocalUserRepository
import app.security.ChatRoomAppHolder
import app.webcache.WebBrowseLauncher
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult

class ValnoToAvatarClickListener(private val result: ValnoToResult, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val instance = UrlConfig
        // Both branches run the same handler, so the type code does not change what a click does.
        when (this.type) {
            0 -> {
                onClick(p1 as View, instance)
                return
            }
            else -> {
                onClick(p1 as View, instance)
                return
            }
        }
    }

    private fun onClick(view: View, urlConfig: UrlConfig) {
        if (result.valnoToInfo.userIsMysteryUser) {
            val userId = result.valnoToInfo.userId
            val currentUid = LocalUserRepository.getCurrentUid()
            // A viewer whose uid equals userId falls through to the profile path. A null uid
            // counts as someone else.
            if (currentUid == null || userId != currentUid) {
                WebBrowseLauncher.open(12, view.context, urlConfig.cMysteriousManPrivilege)
                Analytics.logEvent(
                    "lucky_bag_detail_ava_click",
                    "type", "1")
                return
            }
        }
        val chatRoomAppInterface = ChatRoomAppHolder.chatRoomAppInterface
        chatRoomAppInterface.openUserProfile(view.context, result.valnoToInfo.userId)
        Analytics.logEvent("lucky_bag_detail_ava_click", "type", "0")
    }
}
