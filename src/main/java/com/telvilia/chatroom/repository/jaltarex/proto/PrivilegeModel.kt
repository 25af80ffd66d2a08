/*
 * One privilege on offer: its id, purchase type, expiry, and a nullable list of day and price
 * options.
 */
package com.telvilia.chatroom.repository.jaltarex.proto

import com.telvilia.net.request.entity.INetEntity

data class PrivilegeModel(
    /**
     * 特权Id
     */
    val id: Long,
    /**
     * 购买类型
     */
    val buyType: Int,
    /**
     * 到期Duration
     */
    val expireIn: Long,
    /**
     * 特权天数金额对列表
     */
    val privilegePrices: List<PrivilegePrice>?
) : INetEntity
