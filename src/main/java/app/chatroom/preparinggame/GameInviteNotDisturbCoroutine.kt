package app.chatroom.preparinggame

import api.safeApiCall
import com.telvilia.net.request.entity.BaseRequestEmpty
import gameapi.openMultipleUserGameInviteNotDisturbSwitch
import kotlinx.coroutines.Dispatchers

internal suspend fun safeCallGameInviteNotDisturb() {
    val request = BaseRequestEmpty()
    // Errors are caught by safeApiCall and the result is discarded, so failure goes unnoticed by
    // callers.
    safeApiCall(Dispatchers.IO, "openMultipleUserGameInviteNotDisturbSwitch") { openMultipleUserGameInviteNotDisturbSwitch(request) }
}
