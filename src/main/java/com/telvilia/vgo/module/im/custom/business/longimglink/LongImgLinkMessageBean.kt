/*
 * Carries a custom chat message that links to a long image, with every field nullable.
 */
package com.telvilia.vgo.module.im.custom.business.longimglink

import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.module.im.custom.base.ConversationExtraProvider

data class LongImgLinkMessageBean(
    val link: String?,
    val title: String?,
    val content: String?,
    val iconUrl: String?,
    val timestamp: Long?,
    val regionCode: String?
) : INetEntity, ConversationExtraProvider {

    /**
     * Conversation extra text is the content alone, so null content yields null extra text.
     */
    override val conversationExtraText get() = content
}
