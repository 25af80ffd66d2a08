/*
 * Builds the user card shown in a ranking header. It inflates a layout into this frame, looks up
 * six child views by id, and wraps them in one binding object. It throws when any of those views
 * is absent, so binding is always set once construction finishes. bindRankInfo first applies the
 * size, margin and backgrounds for the rank slot through setRankHeadWear. It then fills the card
 * from a RankInfo, or clears the card when none is given. Rank types 0, 1 and 2 each have their
 * own styling, and other values leave the earlier styling in place.
 */
package com.telvilia.vgo.module.family.ranking.header

import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.family.credit.ViewClickHandler
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.util2.dpToInt
import app.util2.dpToPxRounded
import app.views.clickTint
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView

class FamilyRankingHeaderUserWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: e1_2

    init {
        // Resolve the child views; a missing one fails with its resource name
        val view = LayoutInflater.from(context).inflate(2131558605, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        // id always holds the id being checked. It moves forward only after a lookup succeeds, so
        // when a lookup fails it still names the view that was not found, for the error message.
        var id = 2131362948
        var bound: e1_2? = null
        val avatarImage = ViewLookup.findChildViewById(2131362948, view) as VImageView?
        if (avatarImage != null) {
            id = 2131363083
            val headWearImage = ViewLookup.findChildViewById(2131363083, view) as ImageView?
            if (headWearImage != null) {
                id = 2131363306
                val frameImage = ViewLookup.findChildViewById(2131363306, view) as ImageView?
                if (frameImage != null) {
                    id = 2131364220
                    // This view is required to exist but is not passed on to the binding.
                    if (ViewLookup.findChildViewById(2131364220, view) as SvgaImageViewRes? != null) {
                        id = 2131364537
                        val coinText = ViewLookup.findChildViewById(2131364537, view) as TextView?
                        if (coinText != null) {
                            id = 2131364870
                            val nameText = ViewLookup.findChildViewById(2131364870, view) as TextView?
                            if (nameText != null) {
                                // The binding is built only when all six lookups succeed. The root
                                // layout fills the first two parameters.
                                bound = e1_2(layout, layout, avatarImage, headWearImage, frameImage, coinText, nameText, 16)
                            }
                        }
                    }
                }
            }
        }
        // A null bound means one of the nested checks failed, so the constructor throws and never
        // leaves binding unset.
        if (bound == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = bound
    }

    /**
     * Type 0 gets a larger image (62.48 by 58.98 dp) and a 23 dp top margin. Types 1 and 2 share a
     * size of 57.44 by 54.15 dp but use margins of 17 and 18 dp and different drawables. Any other
     * value changes nothing.
     */
    private fun setRankHeadWear(rankType: Int) {
        when (rankType) {
            0 -> {
                ((binding.e as VImageView).layoutParams as? ConstraintLayoutParams)?.apply {
                    width = 62.48f.dpToPxRounded()
                    height = 58.98f.dpToPxRounded()
                }
                (binding.f as ImageView).setBackgroundResource(R.drawable.bg_family_ranking1_item3_head_wear)
                ((binding.h as TextView).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // Only the top margin is replaced; the current left, right and bottom margins
                    // are passed back unchanged.
                    setMargins(leftMargin, 23f.dpToInt(), rightMargin, bottomMargin)
                }
                (binding.g as ImageView).setBackgroundResource(R.drawable.bg_family_ranking1_item3_frame)
            }
            1 -> {
                ((binding.e as VImageView).layoutParams as? ConstraintLayoutParams)?.apply {
                    width = 57.44f.dpToPxRounded()
                    height = 54.15f.dpToPxRounded()
                }
                (binding.f as ImageView).setBackgroundResource(R.drawable.bg_family_ranking1_item2_head_wear)
                ((binding.h as TextView).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(leftMargin, 17f.dpToInt(), rightMargin, bottomMargin)
                }
                (binding.g as ImageView).setBackgroundResource(R.drawable.bg_family_ranking1_item2_frame)
            }
            2 -> {
                ((binding.e as VImageView).layoutParams as? ConstraintLayoutParams)?.apply {
                    width = 57.44f.dpToPxRounded()
                    height = 54.15f.dpToPxRounded()
                }
                (binding.f as ImageView).setBackgroundResource(R.drawable.bg_family_ranking1_item4_head_wear)
                ((binding.h as TextView).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(leftMargin, 18f.dpToInt(), rightMargin, bottomMargin)
                }
                (binding.g as ImageView).setBackgroundResource(R.drawable.bg_family_ranking1_item4_frame)
            }
        }
    }

    /**
     * Styling runs first, even for a null rankInfo. hideScore matters only for types 1 and 2,
     * because type 0 always shows a fixed string. A click handler is attached only when rankInfo
     * is present.
     */
    fun bindRankInfo(
        rankInfo: RankInfo?,
        rankType: Int,
        hideScore: Boolean,
    ) {
        setRankHeadWear(rankType)
        if (rankInfo != null) {
            // When rankFamilyInfo is null, the icon and name keep whatever they showed before.
            rankInfo.rankFamilyInfo?.let { family ->
                (binding.e as VImageView).loadWhenAttached(family.iconUrl, false, true)
                (binding.h as TextView).text = family.name
            }
            (binding.d as TextView).apply {
                when (rankType) {
                    0 -> {
                        // The textSize setter takes scaled pixels, so 10.72 here grows with the
                        // user's font scale.
                        textSize = 10.72f
                        setText(R.string.family_ranking_nearly_paired)
                    }
                    1 -> {
                        textSize = 9.83f
                        if (hideScore) {
                            setText(2131887690)
                        } else {
                            // With hideScore false, types 1 and 2 show the coin delta text carried
                            // by the RankInfo itself.
                            text = rankInfo.coinDeltaWithUnit
                        }
                    }
                    2 -> {
                        textSize = 9.83f
                        if (hideScore) {
                            setText(2131887691)
                        } else {
                            text = rankInfo.coinDeltaWithUnit
                        }
                    }
                }
            }
            (binding.c as ConstraintLayout).clickTint(ViewClickHandler(rankInfo, 24, this))
        } else {
            (binding.e as VImageView).setImageURI("")
            (binding.h as TextView).text = null
            (binding.d as TextView).text = ""
        }
    }
}
