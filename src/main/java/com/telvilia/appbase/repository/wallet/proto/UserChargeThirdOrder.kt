package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Name：UserChargeThirdOrder
 * Des：第三方充值单
 */
data class UserChargeThirdOrder(

    /**
     * 充值单id
     */
    val id: Long,

    /**
     * 支付渠道id
     */
    val paymentChannel: Int,

    /**
     * 总金额，单位分
     */
    val totalPrice: Long
) : INetEntity {

    /**
     * 实际总金额从原来的单位到现在的元
     */
    val priceReal: Float
        get() = totalPrice.toFloat() / 100
}
