/*
 * Forwards the seat's index and the lock flag to switchUserMicrophone on the shared repository and
 * handles no result.
 */
package app.chatroom.menu

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import app.support.AppUtils as RepositoryProvider

suspend fun lockSeatAction(seat: RoomSeatInfo, lock: Boolean) {
    RepositoryProvider.getSharedDatabase().switchUserMicrophone(seat.seatIndex, lock)
}
