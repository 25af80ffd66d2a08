package com.telvilia.vgo.module.im.custom.business.simplelink

import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.module.im.custom.base.ConversationExtraProvider

/**
 * Body of a "simple_link" custom IM message: a text with an optional icon and a link button.
 * imLinkDisplayType says who sees the button (0 and 1 everyone, 2 the sender, 3 the receiver);
 * a positive reportType is sent with the click event.
 */
data class SimpleLinkMessageBean(
    val link: String?,
    val content: String?,
    val iconUrl: String?,
    val imLinkDisplayType: Int?,
    val reportType: Int?,
) : INetEntity, ConversationExtraProvider {

    /** The conversation list shows the message text. */
    override val conversationExtraText get() = content
}
