/*
 * Builds an ApplyMsgSimple from a relation and reveals the avatar frame and upgrade button on a
 * special-relation card. An unread dot follows the optional apply message. The button's click
 * hands the view, relation, message and summary to ActionLambda with code 5.
 */
package com.telvilia.vgo.module.relation.couple.view

import androidx.core.view.isVisible
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import app.adapter.ActionLambda
import app.view.setOnSafeClickListener

// Shows the upgrade entry on the card and binds its click to the relation's apply message.
class UpgradeEntryCoroutine(
    private val relation: UserSpecialRelation,
    private val view: SpecialRelationCardView,
    private val msg: ApplySysMsg?
) {

    fun run() {
        // externalBizId is asserted non-null, so run throws for a relation without one; msgType is
        // fixed at 1.
        val bean = ApplyMsgSimple(
            msgType = 1, faceImage = relation.userFace, nickname = relation.userName,
            shortId = relation.shortId, iconUrl = relation.itemUrl, externalBizId = relation.externalBizId!!, ownerId = relation.userId
        )
        view.binding.apply {
            flAvatar.isVisible = true
            tvUpgradeBtn.isVisible = true
            // The dot shows only for a message that exists and has not been read; with no message
            // it is hidden.
            vUpgradeUnreadPoint.isVisible = msg != null && !msg.hasRead
            tvUpgradeBtn.setOnSafeClickListener(ActionLambda(view, relation, msg, bean, 5))
        }
    }
}
