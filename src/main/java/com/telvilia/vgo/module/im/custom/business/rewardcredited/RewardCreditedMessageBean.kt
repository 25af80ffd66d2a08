/*
 * Carries a custom chat message about credited rewards, with a nullable text, reward list and
 * link.
 */
package com.telvilia.vgo.module.im.custom.business.rewardcredited

import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.module.im.custom.base.ConversationExtraProvider

data class RewardCreditedMessageBean(
    val message: String?,
    val rewards: List<RewardItemSimple>?,
    val linkUrl: String?
) : INetEntity, ConversationExtraProvider {

    /**
     * Extra text is the message alone; the rewards and link are left out.
     */
    override val conversationExtraText get() = message
}
