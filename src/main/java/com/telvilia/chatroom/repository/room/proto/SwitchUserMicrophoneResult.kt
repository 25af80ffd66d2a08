/*
 * Wraps one mutable success flag as an INetEntity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SwitchUserMicrophoneResult(
    var success: Boolean
) : INetEntity
