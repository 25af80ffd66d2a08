/*
 * Response body that holds the token returned after a password is set; toString prints it in full.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class SetPasswordResult(val passwordToken: String) : INetEntity {
    override fun toString(): String {
        return "SetPasswordResult(passwordToken=$passwordToken)"
    }
}
