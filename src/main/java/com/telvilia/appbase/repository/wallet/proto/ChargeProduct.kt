/*
 * Describes a purchasable coin product received from the network, and derives per-channel
 * third-party product ids and a display price from its fields.
 */
package com.telvilia.appbase.repository.wallet.proto

import com.telvilia.net.request.entity.INetEntity

data class ChargeProduct(
    val appChannel: Int,
    val availablePaymentChannels: List<ChargePaymentChannel>,
    val containsCoins: Long,
    val bonusCoins: Long,
    val id: Long,
    val imageUrl: String?,
    val listOrder: Int,
    val name: String?,
    val price: Long,
    val status: Int
) : INetEntity {

    /**
     * Returns the thirdProductId of the first channel whose paymentChannel is 0, or null when the
     * list is empty or has no such channel.
     */
    val googleProductId: String?
        get() {
            // 如果不包含则为null
            // 不为null则表示支持 sdk 充值
            if (availablePaymentChannels.isNullOrEmpty()) {
                return null
            }
            availablePaymentChannels.forEach {
                if (it.paymentChannel == 0) {
                    return it.thirdProductId
                }
            }
            return null
        }

    /**
     * Same search as googleProductId, but it matches paymentChannel 2.
     */
    val huaweiProductId: String?
        get() {
            // 如果不包含则为null
            // 不为null则表示支持 sdk 充值
            if (availablePaymentChannels.isNullOrEmpty()) {
                return null
            }
            availablePaymentChannels.forEach {
                if (it.paymentChannel == 2) {
                    return it.thirdProductId
                }
            }
            return null
        }

    val priceReal: Float
        get() {
            // price is in hundredths, so 499 gives 4.99F.
            return price / 100.0F
        }

    val priceRealDisplayText: String
        get() {
            // Puts a dollar sign before the float's text, so a price of 500 shows as "$5.0".
            return "$$priceReal"
        }
}
