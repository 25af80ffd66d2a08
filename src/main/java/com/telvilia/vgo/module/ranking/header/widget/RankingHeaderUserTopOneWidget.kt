/*
 * A ranking header card for the TOP_ONE layout spec. It inflates its own binding and assigns each
 * view to the matching field inherited from BaseRankItemView.
 */
package com.telvilia.vgo.module.ranking.header.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RankingHeaderUserTopOneBinding
import rank.ui.BaseRankItemView
import rank.ui.CardLayoutSpec

class RankingHeaderUserTopOneWidget(context: Context, attributeSet: AttributeSet?) :
    BaseRankItemView(context, attributeSet) {
    /**
     * The binding is inflated without a parent. Every inherited view field is set from it before
     * the root is returned.
     */
    override fun createContentView(context: Context): ConstraintLayout {
        val b = RankingHeaderUserTopOneBinding.inflate(LayoutInflater.from(context))
        clRoot = b.root
        rvMedals = b.rvMedals
        ivAvatar = b.ivAvatar
        llUserInfos = b.llUsersInfo
        tvEmpty = b.tvEmpty
        ivGender = b.ivGender
        tvName = b.tvName
        ivIcon = b.ivIcon
        tvValue = b.tvValue
        llValue = b.llValue
        svgaImageRoomLive = b.svgaImageRoomLive
        rvIdTag = b.rvIdTag
        return b.root
    }

    /**
     * The sibling header widgets differ from this one only in this value and their binding class.
     */
    override val cardLayoutSpec: CardLayoutSpec = CardLayoutSpec.TOP_ONE
}
