/*
 * Carries the activity data attached to a gift from the network: a numeric type code that selects
 * the activity kind, plus user, image, link and text fields for display.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class SysGiftActivityDto(
    val rankSort: Int,
    val type: Int, //活动类型:1 "周星礼物" 500 幸运礼物 501-"盲盒礼物" 200 礼物命名，51 cp礼物,503 自定义礼物
    val url: String?,
    val userFace: String?,
    val userId: Long,
    val userNickName: String?,
    val userShortId: String?,
    val activityDesc: String?,
    val giftBigImg: String?,
    val welraTixUrl: String?,
    val welraTixAnimationType: Int,
    val giftDesc: String?,
    val giftIcon: String?,
    val giftText: String?,
    val cpFaceImages: List<String>? //cp礼物图集
) : INetEntity {
    /**
     * These are the codes that SysGiftDto compares against type. A code not listed here still
     * makes a gift an activity gift.
     */
    companion object {
        const val TYPE_CP_ACTIVITY = 51
        const val TYPE_BLIND_BOX = 501
        const val TYPE_LUCKY_GIFT = 500
        const val TYPE_WEEKLY_STAR = 1
        const val TYPE_NAMING_GIFT = 200
        const val TYPE_CUSTOM = 503 //自定义礼物
    }

}
