/*
 * Network result entity with deprecated expiry and price fields, a nullable PropPricePackage list
 * and a renew discount.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class GetCustomPropSettingResult(
    @Deprecated("")
    val expireIn: Long,
    @Deprecated("")
    val price: Long,
    @Deprecated("")
    val renewPrice: Long,
    val propPrices: List<PropPricePackage>?,
    val renewDiscount: Int,
) : INetEntity {
    /**
     * Treats expireIn as milliseconds and truncates it to whole days, so 172800000 gives 2.
     */
    val expireInDays: Long
        get() = expireIn / 3600 / 1000 / 24
}
