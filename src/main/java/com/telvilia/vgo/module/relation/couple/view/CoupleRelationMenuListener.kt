/*
 * Forwards bottom-menu choices for a couple card to that card's clickListener. A null extra ends
 * the call, and any other extra is cast to UserSpecialRelation. "delete" goes to onOperateClick
 * and "hide" to onUpgradeClick, and other tags are ignored.
 */
package com.telvilia.vgo.module.relation.couple.view

import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.widget.widget.menu.BottomMenu

class CoupleRelationMenuListener(private val cardView: CoupleRelationCardView) : BottomMenu.MenuClickListener {

    override fun onMenuClick(extra: Any?, tag: String) {
        val item = extra as UserSpecialRelation? ?: return
        when (tag) {
            "delete" -> {
                cardView.clickListener?.onOperateClick(item)
            }
            "hide" -> {
                cardView.clickListener?.onUpgradeClick(item)
            }
        }
    }
}
