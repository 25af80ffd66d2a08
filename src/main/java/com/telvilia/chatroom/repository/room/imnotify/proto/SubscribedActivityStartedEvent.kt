/*
 * Describes a started activity: room, title, image and user name may be null, but description and
 * image URL cannot.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class SubscribedActivityStartedEvent(
    val roomId: String?,
    val title: String?,
    val faceImage: String?,
    val userName: String?,
    val type: Int,
    val description: String,
    val imageUrl: String
) : INetEntity {

    /**
     * Known value of the type field.
     */
    companion object {
        const val TYPE_ACTIVITY = 1
    }

}
