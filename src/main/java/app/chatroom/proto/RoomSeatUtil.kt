/*
 * Builds a string by wrapping each kept seat's toString in square brackets and concatenating them
 * with no separator; an empty list gives an empty string.
 */
package app.chatroom.proto

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

object RoomSeatUtil {

    // Only seats occupied by a user are listed
    @JvmStatic
    fun joinSeatInfo(list: List<RoomSeatInfo>): String {
        val stringBuilder = StringBuilder()
        for (each in list) {
            if (each.userId != null) {
                stringBuilder.append('[').append(each).append(']')
            }
        }
        return stringBuilder.toString()
    }

}
