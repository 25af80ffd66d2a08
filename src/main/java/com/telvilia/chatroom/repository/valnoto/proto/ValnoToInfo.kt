package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * One lucky bag as the server describes it: who sent it, how much over how many shares, when it
 * opens ([openIn] ms from now) and its [status] for the caller (1: it may open it; 2: expired; 4: it took its share; other: none left for it).
 */
data class ValnoToInfo(
    val valnoToId: Long,
    val roomId: String,
    val userId: Long,
    val nickName: String?,
    val faceImage: String?,
    val greetings: String?,
    val amount: Int,
    val number: Int,
    val openIn: Long,
    val type: Int,
    val status: Int?,
    val userIsMysteryUser: Boolean = false
) : INetEntity {
    val packetId: Long get() = valnoToId
    val kind: Int get() = type
    val chatroomId: String get() = roomId
}
