/*
 * Carries one non-null password string received as a network entity.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.net.request.entity.INetEntity

data class GetPasswordResult(

    val password: String

) : INetEntity
