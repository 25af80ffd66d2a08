/*
 * Reads the given user's room through the shared database's getUserRoom.
 */
package app.room.relation

import app.support.AppUtils

class UserInfoFetch(private val userId: Long) {

    suspend operator fun invoke() = AppUtils.getSharedDatabase().getUserRoom(userId)

}
