/*
 * Open network model for one emotion: media links, version stamp, owning tab id and an allowed
 * flag.
 */
package com.telvilia.chatroom.repository.emotion.proto

import com.telvilia.net.request.entity.INetEntity

open class EmotionDto(
    val animationType: Int,
    val code: String,
    val iconUrl: String,
    val id: Long,
    val mediaUrl: String,
    val name: String,
    val status: Int,
    val versionTimestamp: Long,
    val tabId: Long,
    val allowed: Boolean
) : INetEntity
