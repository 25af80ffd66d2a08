/*
 * Carries one gift record between a sender and a receiver as a network entity. It converts its
 * optional JSON font-color field to an Android color int when asked, using one Gson instance
 * shared by all instances.
 */
package com.telvilia.appbase.repository.rank.proto

import android.graphics.Color
import com.google.gson.Gson
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

data class PrinoLiaData(
    val fromUserActiveMedals: List<SimpleMedal>,
    val fromUserFace: String,
    val fromUserGender: Int,
    val fromUserId: Long,
    val fromUserLevel: Int,
    val fromUserName: String,
    val fromUserWealthLevel: Int,
    val giftPrice: Long,
    val giftType: Int,
    val giftUrl: String,
    val id: Long,
    val sort: String,
    val specialRelationIcon: String?,
    val specialRelationLevel: Long,
    val specialRelationType: Int,
    val timestamp: Long,
    val toUserActiveMedals: List<SimpleMedal>,
    val toUserFace: String,
    val toUserId: Long,
    val toUserLevel: Int,
    val toUserName: String,
    val toUserWealthLevel: Int,
    val checkTimestamp: Long,
    val heartIcon: String?,
    val fontColor: String?
) : INetEntity {
    companion object {
        /**
         * Built on the first font-color read and then reused, so no Gson is made unless a color is
         * parsed.
         */
        private val gson by lazy { Gson() }
    }

    // fontColor holds a JSON object; its color field is parsed into a color int
    fun getFontColorInt(): Int? {
        return if (fontColor != null) {
            val gift = gson.fromJson(fontColor, FontColor::class.java)
            // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB"; an unparsable string
            // throws IllegalArgumentException instead of returning null.
            Color.parseColor(gift.color)
        } else {
            // A missing fontColor gives null, not a default color.
            null
        }
    }
}
