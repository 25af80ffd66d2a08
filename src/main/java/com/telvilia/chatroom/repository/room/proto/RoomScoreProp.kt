/*
 * Parcelable network entity holding an optional icon URL, with its Parcelable code generated by
 * @Parcelize.
 */
package com.telvilia.chatroom.repository.room.proto

import android.os.Parcelable
import com.telvilia.net.request.entity.INetEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomScoreProp(
    val iconUrl: String?,
) : INetEntity, Parcelable {
    companion object {
        const val ROOM_SCORE_PROP_TYPE_BORDER = 2
    }
}
