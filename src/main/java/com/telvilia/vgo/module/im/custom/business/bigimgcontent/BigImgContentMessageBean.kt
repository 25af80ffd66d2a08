/*
 * Holds a big-image content custom message and also supplies its summary text for the conversation
 * list.
 */
package com.telvilia.vgo.module.im.custom.business.bigimgcontent

import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.module.im.custom.base.ConversationExtraProvider

data class BigImgContentMessageBean(
    val link: String?,
    val iconUrl: String?,
    val title: String?,
    val content: String?,
    val type: Int
) : INetEntity, ConversationExtraProvider {
    /**
     * Builds the text as the bracketed title followed by the content, dropping any null part. For
     * example, title "Hi" and content "x" give "[Hi]x", and both null give an empty string.
     */
    override val conversationExtraText: String?
        get() = "${title?.let { "[$it]" } ?: ""}${content ?: ""}"
}
