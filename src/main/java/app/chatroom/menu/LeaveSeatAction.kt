/*
 * Calls changeSeat on the shared repository with -100000 and the room id. It posts a toast on
 * success or for Failure code 40100, and passes every other result to ErrorLogger.logFailure.
 * There is no callback, so the caller sees no result.
 */
package app.chatroom.menu

import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.support.AppUtils as RepositoryProvider
import app.util2.AppUtils

suspend fun leaveSeatAction(roomId: String) {
    val repository = RepositoryProvider.getSharedDatabase()

    when (val response = repository.changeSeat(-100000, roomId)) {
        is ApiSuccess -> AppUtils.postShortToastRes(2131886510)
        is Failure -> when (response.code) {
            40100 -> AppUtils.postShortToastRes(2131887208)
            else -> ErrorLogger.logFailure(response, response, "leaveSeat failed: ", "RoomBottomMenuHelper")
        }
        else -> ErrorLogger.logFailure(response, response, "leaveSeat failed: ", "RoomBottomMenuHelper")
    }
}
