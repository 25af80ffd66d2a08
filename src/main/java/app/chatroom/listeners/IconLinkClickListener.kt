/*
 * Handles a tap on a web-game icon in the room. It opens the icon's link in a room web dialog,
 * reports a coin-game behavior for users whose mark matches UserTier.BlackUser, and logs a click
 * event with the game type. The three steps are independent, so the report and the event still
 * happen when the link is blank.
 */
package app.chatroom.listeners

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import analytics.Analytics
import app.room.behavior.ReportInRoomBehaviorAction
import app.chatroom.EnterRoomControllerImpl
import app.listeners.RoomDialogs
import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil
import report.RoomBehaviorType
import roomstate.RoomState
import app.ralnomex.IconLinkData
import usertier.UserTier
import webgame.OfflinePackageCoordinator

class IconLinkClickListener(fragment: ChatRoomFragment) : IconLinkSlideWidget.OnItemClickListener {
    private val fragment: ChatRoomFragment = fragment

    override fun onItemClick(iconLink: IconLinkData) {
        val url = iconLink.linkUrl
        if (!url.isNullOrBlank()) {
            // The offline package is prepared by icon id before the dialog is asked to open the
            // link.
            OfflinePackageCoordinator.prepareForOpenById(iconLink.id)
            RoomDialogs.openRoomWebDialog(fragment.roomId, fragment, iconLink.linkUrl)
        } else {
            LogUtil.logError("ChatRoomFragment", "iconLink.linkUrl is NullOrBlank")
        }
        val userTier = UserTier.BlackUser
        val store = RoomState.roomStore
        val userInfo = store.roomState
        // isHidden is true only when the stored user mark matches the BlackUser tier. Only then is
        // the behavior reported, with status 1.
        val isHidden = userTier.matches(userInfo.userMark)
        val gameType = iconLink.webGameType
        if (isHidden) {
            val reportBehavior = RoomBehaviorType.OpenCoinGame
            operate(reportBehavior, store, gameType, 1)
        }
        val event = AnalyticsEvent("r_web_game_click", 7)
        // The game type is sent as its decimal string; for example, 3 becomes "3".
        event.putString("type", gameType.toString())
        Analytics.logEvent(event)
    }

    /**
     * Writes the status onto the passed behavior value itself, so any other holder of the same
     * instance sees the change. It then passes the status to a_2.j and launches the report on
     * GlobalScope with Dispatchers.IO, so the report is not tied to the fragment's lifecycle. A
     * null room id returns after the status was set, and no report is launched.
     */
    private fun operate(type: RoomBehaviorType, store: EnterRoomControllerImpl, gameType: Int, status: Int) {
        type.status = status
        a_2.j(type.status, "type 10001 status ", "ReportInRoomBehaviorHelper")
        val roomId = store.roomState.roomId ?: return
        GlobalScope.launch(Dispatchers.IO, block = ReportInRoomBehaviorAction(type, roomId, gameType))
    }
}
