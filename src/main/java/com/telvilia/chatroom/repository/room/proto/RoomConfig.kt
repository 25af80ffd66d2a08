/*
 * Holds a chat room's settings as a network entity that can be parcelled between Android
 * components, and regroups its four mic skin URLs with their animation type into a MicSkin.
 */
package com.telvilia.chatroom.repository.room.proto

import android.os.Parcelable

import com.telvilia.appbase.repository.prop.proto.MicSkin
import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomConfig(
    val backgroundUrl: String?,
    val backgroundDynamicUrl: String?,
    val backgroundAnimationType: Int,
    val password: String?,
    val passwordToken: String?,
    val roomFaceUrl: String?,
    var luckyNumberDigits: Int,
    var allowIMMessageType: Byte,
    var seatType: Int,
    var seatModeType: Int,
    var roomMode: Int,
    var roomReceptionSwitch: Boolean = false,
    val commonSeatOpeningMicSkinUrl: String?,
    val commonSeatClosedMicSkinUrl: String?,
    val jaltaRexOpeningMicSkinUrl: String?,
    val jaltaRexClosedMicSkinUrl: String?,
    val micSkinAnimationType: Int?
) : INetEntity, Parcelable {

    /**
     * A new MicSkin is built on each read, in this order: jaltaRex closed, common closed, jaltaRex
     * opening, then common opening. Changing this order would swap which skins are used.
     */
    val micSkin: MicSkin
        get() = MicSkin(
            jaltaRexClosedMicSkinUrl,
            commonSeatClosedMicSkinUrl,
            jaltaRexOpeningMicSkinUrl,
            commonSeatOpeningMicSkinUrl,
            micSkinAnimationType
        )
}
