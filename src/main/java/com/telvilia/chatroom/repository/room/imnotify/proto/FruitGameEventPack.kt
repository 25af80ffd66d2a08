/*
 * Wraps a nullable list of fruit game events as one net entity.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class FruitGameEventPack(

    val fruitGameEvents: List<FruitGameEvent>? = null

) : INetEntity
