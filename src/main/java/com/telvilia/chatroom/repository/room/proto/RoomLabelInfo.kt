/*
 * Room tag name and icon URL, both nullable.
 */
package com.telvilia.chatroom.repository.room.proto

import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomLabelInfo(
    val tagName: String?,
    val tagIconUrl: String?
) : INetEntity, Parcelable
