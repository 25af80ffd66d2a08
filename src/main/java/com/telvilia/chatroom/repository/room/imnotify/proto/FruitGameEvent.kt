/*
 * Holds one fruit game event as a net entity: user profile, levels and active medals, room and
 * region, icon URLs and price; every field is nullable, defaulting to null.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

data class FruitGameEvent(

    val userId: Long? = null,

    val userName: String? = null,

    val userFace: String? = null,

    val userLevel: Int? = null,

    val userWealthLevel: Int? = null,

    val userActiveMedals: List<SimpleMedal>? = null,

    val roomId: String? = null,

    val regionCode: String? = null,

    val gameIconUrl: String? = null,

    val fruitIconUrl: String? = null,

    val price: Long? = null

) : INetEntity
