/*
 * Describes a sent gift by a nullable icon URL and a non-null quantity.
 */
package com.telvilia.vgo.module.im.custom.business.sendgift

import com.telvilia.net.request.entity.INetEntity

data class SendGiftMessage(
    val giftIconUrl: String?,
    val giftQuantity: Int,
) : INetEntity
