/*
 * Carries one medal a user owns as a network entity: display text, icon and media URLs, expiry
 * settings, sort order and how many of that medal the user holds.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity
import java.util.Date

data class UserMedal(

    val active: Boolean,
    val animationType: Int,
    val displayMemo: String,
    val displayName: String,
    val expireAt: Long,
    val expireType: Int,
    val iconUrl: String,
    val largeGrayIconUrl: String,
    val largeIconUrl: String,
    val medalId: Long,
    val mediaUrl: String,
    val relateUrl: String,
    val sort: Int,
    val userOwnMedalItemId: Long,
    val medalCount: Int,            // 同时拥有同一类型徽章的数量
    val lastCreateDate: Date?,
    val countryCode: String?

) : INetEntity {

    /**
     * expireType takes these values: 1 when an expiry applies, 2 when none.
     */
    companion object {

        //是否有过期日期
        const val EXPIRE_TYPE_TRUE = 1

        //无过期日期
        const val EXPIRE_TYPE_FALSE = 2
    }

}
