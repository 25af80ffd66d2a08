/*
 * Shows one place of a top-three ranking. The init block inflates the avatar layout, looks up its
 * child views and builds binding from them. bindRankUser first sets the rank's head frame. For a
 * null entry it then hides the info views; otherwise it fills the avatar, nickname and compact
 * coin count and sets a click that opens the user's profile. bindRankUser and setRankInfoInvisible
 * read the binding's fields by casting each one to its view type.
 */
package com.telvilia.appbaseui.business.top3

import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import com.telvilia.appbaseui.R
import com.telvilia.widget.widget.view.VAvatar
import app.ranking.top3.Top3RankingUiInfo
import app.util2.AppUtils
import app.security.ChatRoomAppHolder
import app.view.setOnSafeClickListener

class Top3RankingUserView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: e1_2

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes this FrameLayout's only child.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.widget_top3_ranking_avatar, this, false)
        addView(rootView)
        val root = rootView as LinearLayout
        // Look up every required child view; the first missing one is reported by its resource name
        binding = run {
            // missingId is updated before each lookup, so when the chain stops it holds the id of
            // the view that was not found.
            var missingId = 2131362950
            val avatar = ViewLookup.findChildViewById(2131362950, rootView) as VAvatar?
            if (avatar != null) {
                missingId = 2131363083
                val headWear = ViewLookup.findChildViewById(2131363083, rootView) as ImageView?
                if (headWear != null) {
                    missingId = 2131363467
                    // This view is only checked for presence and is not passed on to e1_2.
                    if ((ViewLookup.findChildViewById(2131363467, rootView) as LinearLayout?) != null) {
                        missingId = 2131363596
                        val infoLayout = ViewLookup.findChildViewById(2131363596, rootView) as LinearLayout?
                        if (infoLayout != null) {
                            missingId = 2131363598
                            if ((ViewLookup.findChildViewById(2131363598, rootView) as LinearLayout?) != null) {
                                missingId = 2131364541
                                val coinsText = ViewLookup.findChildViewById(2131364541, rootView) as TextView?
                                if (coinsText != null) {
                                    missingId = 2131364874
                                    val nameText = ViewLookup.findChildViewById(2131364874, rootView) as TextView?
                                    if (nameText != null) {
                                        // Reached only when all seven lookups succeed; root is
                                        // passed both as the root and as one of the views.
                                        return@run e1_2(root, root, avatar, headWear, infoLayout, coinsText, nameText, 11)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Ranks 0, 1 and 2 set the gold, silver and bronze frame; any other rank leaves the current
     * image unchanged.
     */
    private fun setRankHeadWear(rank: Int) {
        when (rank) {
            0 -> (binding.f as ImageView).setImageResource(R.drawable.bg_room_ranking_gold)
            1 -> (binding.f as ImageView).setImageResource(R.drawable.bg_room_ranking_silver)
            2 -> (binding.f as ImageView).setImageResource(R.drawable.bg_room_ranking_bronze)
        }
    }

    /**
     * rank is zero-based, with 0 as first place. The frame is set before the null check, so an
     * empty place still shows its rank frame.
     */
    fun bindRankUser(info: Top3RankingUiInfo?, rank: Int) {
        setRankHeadWear(rank)
        if (info == null) {
            return setRankInfoInvisible(true)
        }
        setRankInfoInvisible(false)
        (binding.e as VAvatar).loadWhenAttached(info.userFace, false, true)
        (binding.h as TextView).text = info.userNickName
        (binding.c as LinearLayout).setOnSafeClickListener { info.userId?.let { ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(context, it) } }
        (binding.d as TextView).text = AppUtils.formatCompactCount(info.coins)
    }

    /**
     * Passing true sets the three info views to GONE, which also frees their layout space; passing
     * false makes them VISIBLE again.
     */
    fun setRankInfoInvisible(visibility: Boolean) {
        binding.apply {
            if (visibility) {
                (g as LinearLayout).visibility = GONE
                (h as TextView).visibility = GONE
                (d as TextView).visibility = GONE
            } else {
                (g as LinearLayout).visibility = VISIBLE
                (h as TextView).visibility = VISIBLE
                (d as TextView).visibility = VISIBLE
            }
        }
    }

    companion object {
        /**
         * Equal to the first-place rank, which setRankHeadWear maps to the gold frame.
         */
        const val DEFAULT_RANK = 0
    }
}
