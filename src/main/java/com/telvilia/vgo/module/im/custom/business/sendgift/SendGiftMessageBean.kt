/*
 * Pairs a JSON body string with a sign value, both nullable.
 */
package com.telvilia.vgo.module.im.custom.business.sendgift

import com.telvilia.net.request.entity.INetEntity

data class SendGiftMessageBean(
    val jsonBodyStr: String?,
    val sign: String?
) : INetEntity
