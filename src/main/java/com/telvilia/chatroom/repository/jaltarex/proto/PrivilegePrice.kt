/*
 * One purchase option for a privilege, pairing a day count and expiry with its price, original
 * price and discount price.
 */
package com.telvilia.chatroom.repository.jaltarex.proto

import com.telvilia.net.request.entity.INetEntity

data class PrivilegePrice(
    /**
     * 一次性购买包含天数
     */
    val day: Int,
    /**
     * 到期Duration
     */
    val expireIn: Long,
    /**
     * 天数对应价格
     */
    val price: Long,
    /**
     * 原价
     */
    val originalPrice: Long,
    /**
     * 折扣价
     */
    val discountPrice: Long,
) : INetEntity
