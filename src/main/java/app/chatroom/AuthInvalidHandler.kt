/*
 * When authentication is reported invalid while the controller has a current room, it re-enters
 * that room through SelriLioDispatcher and stops keeping the app in the foreground; with no room,
 * nothing happens.
 */
package app.chatroom

import app.selrilio.SelriLioDispatcher
import app.util2.AppUtils
import com.telvilia.appbase.module.base.AuthInvalidListener
import app.chatroom2.ForegroundStopper

class AuthInvalidHandler(private val controller: EnterRoomControllerImpl) :
    AuthInvalidListener {

    override fun onAuthInvalid(code: Int, subCode: Int) {
        val roomId = controller.roomState.roomId
        if (roomId != null) {
            SelriLioDispatcher.enterRoomWithDefaults(
                controller,
                roomId,
                2,
                4
            )
            val appContext = AppUtils.appContext
            ForegroundStopper.run { appContext.stopKeepAppForeground() }
        }
    }
}
