/*
 * A FrameLayout that inflates friend_item into itself and shows one ranked user. bindUser sets the
 * rank icon, avatar and nickname and installs a safe click listener that carries the user. A null
 * user still binds, which sets the nickname text to null.
 */
package com.telvilia.vgo.module.family.detail.star

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.FriendItemBinding
import app.family.credit.ViewClickHandler
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.vgo.R
import app.view.ViewUtils

class FamilyStarItemView : FrameLayout {

    private val binding: FriendItemBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false and then calling addView keeps the layout params from
        // the XML. The binding wraps that child view.
        val view = inflater.inflate(R.layout.friend_item, this, false)
        addView(view)
        binding = FriendItemBinding.bind(view)
    }

    private fun setRankHeadWear(rank: Int?) {
        // Only ranks 0, 1 and 2 change rankIcon. A null rank or any other value leaves the image
        // it already shows.
        when (rank) {
            0 -> {
                binding.rankIcon.setImageResource(R.drawable.ic_family_star_rank_top_1)
            }

            1 -> {
                binding.rankIcon.setImageResource(R.drawable.ic_family_star_rank_top_2)
            }

            2 -> {
                binding.rankIcon.setImageResource(R.drawable.ic_family_star_rank_top_3)
            }
        }
    }

    fun bindUser(simpleUser: SimpleUser?, rank: Int?) {
        setRankHeadWear(rank)

        // The avatar loads simpleUser?.faceImage, which is null when there is no user.
        binding.avatar.loadWhenAttached(simpleUser?.faceImage, false, true)
        binding.nickname.text = simpleUser?.nickName
        ViewUtils.setOnSafeClickListener(binding.containerItem, ViewClickHandler(simpleUser, 18, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
