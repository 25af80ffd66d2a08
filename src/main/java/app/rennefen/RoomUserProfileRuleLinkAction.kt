/*
 * Opens rule pages from a room user's profile in the in-app browser. Type 0 opens the family level
 * rule page, and other types open a page built for the user's mystery profile. The constructor
 * taking only a user selects type 0.
 */
package app.rennefen

import android.view.View
import analytics.Analytics
import app.config.UrlConfig
import app.login.LocalUserRepository
import app.webcache.WebBrowseLauncher
import com.telvilia.chatroom.repository.room.proto.RoomUser

/** Opens the web pages linked from a room user's profile; [type] selects the page. */
class RoomUserProfileRuleLinkAction : Function1<Any?, Unit> {
    val type: Int
    val user: RoomUser

    constructor(type: Int, fragment: RoomUserProfileFragment, user: RoomUser) {
        this.type = type
        this.user = user
    }

    constructor(user: RoomUser) {
        this.type = 0
        this.user = user
    }

    override fun invoke(p1: Any?) {
        p1 as View
        when (type) {
            0 -> {
                val currentUser = LocalUserRepository.currentUser
                // The viewed user's level is appended only when the current user's own level is 0.
                // For example, a viewed level of 3 adds "&level=3". With no current user, the
                // plain page opens.
                if (currentUser != null && currentUser.superSydatroLevel == 0) {
                    WebBrowseLauncher.open(12, p1.context, UrlConfig.cFamilyRuleLevel + "&level=" + user.superSydatroLevel)
                } else {
                    WebBrowseLauncher.open(12, p1.context, UrlConfig.cFamilyRuleLevel)
                }
            }
            // Types 1 and above open the same page; only type 1 logs the click.
            1 -> {
                WebBrowseLauncher.open(12, p1.context, RoomUserProfileFragment.buildMysteryUserUrl(user))
                Analytics.logEvent("r_profile_mystery_user_rule_click")
            }
            else -> {
                WebBrowseLauncher.open(12, p1.context, RoomUserProfileFragment.buildMysteryUserUrl(user))
            }
        }
    }
}
