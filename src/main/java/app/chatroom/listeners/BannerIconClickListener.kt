/*
 * Handles a tap on an icon in the room sidebar's icon-link slider. Each tap hides the banner's
 * new-tag label, opens the link according to the icon's screen type, and logs one click event.
 * Screen type 1 opens a web dialog over the room, 2 opens the link through WebBrowseLauncher, and
 * any other value opens nothing.
 */
package app.chatroom.listeners

import android.net.Uri

import Bj.WebDialogSetup

import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import com.telvilia.widget.widget.dialog.WebDialogBuilder

import analytics.Analytics
import roombinding.LayoutChatRoomSidebarBinding as StageLayoutBinding
import app.log.LogUtil
import app.ralnomex.IconLinkData
import app.webcache.WebBrowseLauncher

class BannerIconClickListener(banner: StageLayoutBinding, fragment: ChatRoomFragment) : IconLinkSlideWidget.OnItemClickListener {
    private val banner: StageLayoutBinding = banner
    private val fragment: ChatRoomFragment = fragment

    override fun onItemClick(iconLink: IconLinkData) {
        val title = banner.tvNewBannerTag
        // Visibility 8 is View.GONE, so the label stays hidden after any tap, whatever the screen
        // type.
        title.visibility = 8
        val screenType = iconLink.screenType
        val fragment = fragment
        if (screenType == 1) {
            val roomId = fragment.roomId
            // The room id is appended as a query parameter. For example, a link whose query is a=1
            // ends with a=1&roomId=<id> after this step.
            val url = Uri.parse(iconLink.linkUrl).buildUpon().appendQueryParameter("roomId", roomId).build().toString()
            with(WebDialogBuilder()) {
                // The dialog gets a 0.7 height ratio and a dim amount of 0, so the room behind it
                // is not darkened.
                heightRatio = 0.7f
                dimAmount = 0.0f
                setup = WebDialogSetup(10)
                build(url).show(fragment)
            }
        } else if (screenType == 2) {
            val url = iconLink.linkUrl
            if (!url.isNullOrBlank()) {
                val ctx = fragment.requireContext()
                WebBrowseLauncher.open(12, ctx, url)
            } else {
                LogUtil.logError("ChatRoomFragment", "iconLink.linkUrl is NullOrBlank ")
            }
        }
        // This event is logged on every tap, even when the link was blank or the screen type
        // matched neither branch.
        Analytics.logEvent("r_activity_icon_click")
    }
}
