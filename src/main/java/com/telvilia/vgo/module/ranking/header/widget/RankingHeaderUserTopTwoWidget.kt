/*
 * A ranking header card for the TOP_TWO layout spec. It inflates its own binding and stores each
 * view in the field inherited from BaseRankItemView.
 */
package com.telvilia.vgo.module.ranking.header.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RankingHeaderUserTopTwoBinding
import rank.ui.BaseRankItemView
import rank.ui.CardLayoutSpec

class RankingHeaderUserTopTwoWidget(context: Context, attributeSet: AttributeSet?) :
    BaseRankItemView(context, attributeSet) {
    /**
     * The root is inflated without a parent. The inherited fields all point into this binding
     * before the root is returned.
     */
    override fun createContentView(context: Context): ConstraintLayout {
        val b = RankingHeaderUserTopTwoBinding.inflate(LayoutInflater.from(context))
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
     * Aside from its binding class, this spec value is the only difference from the sibling header
     * widgets.
     */
    override val cardLayoutSpec: CardLayoutSpec = CardLayoutSpec.TOP_TWO
}
