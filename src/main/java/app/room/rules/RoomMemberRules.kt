package app.room.rules

import android.content.Context
import app.config.UrlConfig
import app.webcache.WebBrowseLauncher

/** The room membership rules: the room-member privilege page of the web pages. */
object RoomMemberRules {

    /** Opens the rules page in the in-app browser. */
    fun open(context: Context) {
        WebBrowseLauncher.open(12, context, UrlConfig.cRoomMemberPrivilegeUrl)
    }
}
