/*
 * Describes one fun message: the sender's identity and display attributes, numeric fun type and
 * place codes, and the body kept as a raw string. The typed form of the body lives in a separate
 * mutable slot that starts empty.
 */
package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.chatroom.repository.room.proto.ChatTheme
import com.telvilia.chatroom.repository.room.proto.SpecialRelationTheme
import com.telvilia.net.request.entity.INetEntity

/**
 * Level, wealth level and privileges default to null; medals, themes and the attribute map have no
 * default and must be passed, even if only as null.
 */
open class TeltaZa(
    val userId: Long,
    val userName: String,
    val userFace: String,
    val shortId: String,
    val funType: Int,
    val funPlaceType: Int,
    val funBody: String,
    val userLevel: Int? = null,
    val userWealthLevel: Int? = null,
    val userActiveMedals: List<SimpleMedal>?,
    val userActivePrivileges: List<UserPrivilege>? = null,
    val userChatTheme: ChatTheme?,
    val specialRelationTheme: SpecialRelationTheme?,
    val userAttributeMap: Map<String, UserAttribute>?
) : INetEntity {

    /**
     * Starts as null, so it must be null-checked before reading the typed body.
     */
    var funBodyObj: IFunBody? = null

    /**
     * Fun type codes differ from the bodies' message types: a lucky number is 1 here but 2 as a
     * message type, and a fruit game is 5 here but 11. Only the web game uses 100 in both.
     */
    companion object {
        const val FUN_TYPE_LUCKY_NUMBER = 1
        const val FUN_TYPE_LUCKY_WHEEL = 2
        const val FUN_TYPE_DRAW_FUN = 3
        const val FUN_TYPE_DICE_FUN = 4
        const val FUN_TYPE_FRUIT_GAME = 5
        const val FUN_TYPE_WEB_GAME = 100
        const val FUN_LUCKY_GIFT = 6
        const val FUN_FINGER_PLAY = 7

        const val FUN_PLACE_MESSAGE = 1
        const val FUN_ROOM_SEAT = 9
    }
}
