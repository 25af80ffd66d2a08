/*
 * Runs a user action from the PK square: entering the user's room or opening the user's profile.
 * The two constructors take the same arguments in swapped order, and that order alone picks the
 * action.
 */
package chatroom.pk

import app.ui.dispatch3.AnalyticsEvent
import app.security.ChatRoomAppHolder
import com.telvilia.chatroom.repository.pk.proto.PkUserInfo
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity
import com.telvilia.selmeria.module.room.ChatRoomActivity

class PkSquareUserCallback : () -> Unit {

    val type: Int
    val userInfo: PkUserInfo
    val activity: PkSquareActivity

    /**
     * With userInfo first, type is 0 and the callback enters the room.
     */
    constructor(userInfo: PkUserInfo, activity: PkSquareActivity) {
        type = 0
        this.userInfo = userInfo
        this.activity = activity
    }

    /**
     * With activity first, type is 1 and the callback opens the profile.
     */
    constructor(activity: PkSquareActivity, userInfo: PkUserInfo) {
        type = 1
        this.activity = activity
        this.userInfo = userInfo
    }

    override fun invoke() {
        when (type) {
            /**
             * 进入房间
             */
            0 -> {
                // Without a room id, nothing happens and no event is reported.
                if (userInfo.roomId != null) {
                    ChatRoomActivity.start(activity, userInfo.roomId)
                    AnalyticsEvent("pk_square_enter_room", 7).report()
                }
            }

            /**
             * 进入个人主页
             */
            else -> {
                // 进入个人主页
                ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(activity, userInfo.id)
            }
        }
    }
}
