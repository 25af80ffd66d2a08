/*
 * Sends an empty request to openMultipleUserGameInviteNotDisturbSwitch. The call goes through
 * b_2.o with the IO dispatcher and a label, and its result is discarded.
 */
package app.chatroom.preparinggame

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import gameapi.openMultipleUserGameInviteNotDisturbSwitch
import kotlinx.coroutines.Dispatchers

internal suspend fun safeCallGameInviteNotDisturb() {
    val request = BaseRequestEmpty()
    b_2.o(Dispatchers.IO, "openMultipleUserGameInviteNotDisturbSwitch") { openMultipleUserGameInviteNotDisturbSwitch(request) }
}
