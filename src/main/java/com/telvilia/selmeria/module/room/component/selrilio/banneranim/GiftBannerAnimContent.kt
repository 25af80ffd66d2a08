/*
 * Lays out one gift banner: sender avatar and name, receiver name, gift icon and count, an
 * optional naming-user block, a multiplier badge, and a background taken from a sender privilege
 * or the room animation level. setData fills every part from one event and also hides or clears
 * what an earlier event showed, because banners are reused. updateBannerWidget drives showRate and
 * the three animators from outside to change the count and badge of a banner already on screen.
 * Click setters bind taps on specific child views and report this content view as the source.
 */
package com.telvilia.selmeria.module.room.component.selrilio.banneranim

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.animatedview.BelriLorComponent
import databinding.LayoutGiftBannerBinding
import app.util2.dpToPxRoundedInt
import app.ui.util.SafeClickListener
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeRoomSendGiftBannerBG
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import ui.BundleUtils

class GiftBannerAnimContent(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    val binding = LayoutGiftBannerBinding.inflate(
        LayoutInflater.from(getContext()),
        this,
        false
    ).apply {
        addView(root)
    }

    init {
        // Fills the parent's width and wraps its height.
        layoutParams = ConstraintLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Overridden so a plain setOnClickListener binds to avatarOne, not the whole banner; null
     * clears avatarOne's listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.avatarOne.setOnClickListener(
            listener?.let {
                // Each tap is wrapped in SafeClickListener and forwarded with this content view,
                // not avatarOne, as the clicked view.
                SafeClickListener(
                    View.OnClickListener { listener.onClick(this@GiftBannerAnimContent) }
                )
            }
        )
    }

    /**
     * Binds to iconImage, the view setData loads with the sender's face.
     */
    fun setOnAvatarClickListener(listener: OnClickListener) {
        binding.iconImage.setOnClickListener(
            SafeClickListener(
                View.OnClickListener { listener.onClick(this@GiftBannerAnimContent) }
            )
        )
    }

    fun setOnGiftClickListener(listener: OnClickListener) {
        binding.headerLayout.setOnClickListener(
            SafeClickListener(
                View.OnClickListener { listener.onClick(this@GiftBannerAnimContent) }
            )
        )
    }

    fun setData(data: MultipleSendGiftEvent) {
        // When present, mysteriousManInfo supplies the sender's icon and name in place of the real
        // face and name; the receiver's own mysteriousManInfo name replaces the receiver's
        // nickname.
        val fromUserAttribute = data.mysteriousManInfo
        val toUserSingle = data.toUserSingle
        val fromUserAttributeSender = toUserSingle?.mysteriousManInfo

        with(binding) {
            iconImage.loadWhenAttached(
                fromUserAttribute?.iconUrl ?: data.fromUserFace, false, true
            )
            // Falls back from the masked name to fromUserName to an empty string, so no text from
            // an earlier event stays.
            levelText.text = fromUserAttribute?.mysteryUserName ?: data.fromUserName ?: ""
            titleText.text = fromUserAttributeSender?.mysteryUserName
                ?: data.toUserSingle?.nickName.orEmpty()
            with(tvGiftQuantity) {
                // Width is 1.2 times the measured count text.
                width = (paint.measureText(data.count.toString()) * 1.2).toInt()
                text = data.count.toString()
            }
            extraThree.setImageURI(data.giftIconUrl)

            // With no single receiver, layoutThree is hidden so this reused view shows nothing from
            // the previous event.
            if (toUserSingle != null) {
                val namingUserId = toUserSingle.namingUserId
                // A receiver without namingUserId hides the block. With one, the inner root shows
                // only if a nickname or face exists, so an id with neither leaves layoutThree
                // visible but its content gone.
                if (namingUserId != null) {
                    layoutThree.visibility = View.VISIBLE
                    // set namingUser info
                    val namingUserNickName = toUserSingle.namingUserNickName
                    val namingUserFaceImage = toUserSingle.namingUserFaceImage
                    if (namingUserNickName != null || namingUserFaceImage != null) {
                        layoutThree.binding.root.visibility = View.VISIBLE
                        layoutThree.binding.text.text = namingUserNickName
                        layoutThree.binding.avatar.loadWhenAttached(
                            namingUserFaceImage, false, true
                        )
                    } else {
                        layoutThree.binding.root.visibility = View.GONE
                    }
                } else {
                    layoutThree.visibility = View.GONE
                }
            } else {
                layoutThree.visibility = View.GONE
            }

            // A zero or negative rate hides the badge left by any earlier event.
            if (data.rate > 0) {
                // A multiplier that BelriLorComponent does not list hides the badge and is not
                // shown.
                if (data.rate !in BelriLorComponent.RATES) {
                    belriLorTimes.visibility = View.GONE
                } else {
                    showRate(data.rate)
                }
            } else {
                belriLorTimes.visibility = View.GONE
            }

            // room anim bg support
            val bgPrivilege = data.fromUserActivePrivileges?.let { privileges ->
                BundleUtils.findPrivilege(35, privileges)
            }
            // With no privileges, no matching privilege, no config or a blank newMediaUrl, the
            // plain background branch runs.
            val conf = bgPrivilege?.parseUserPrivilege<PrivilegeRoomSendGiftBannerBG>()
            val newAnimationUrl = conf?.newMediaUrl
            val animationLevel =
                data.roomAnimationLevel

            // Media background: start padding 26 dp, top and bottom 20 dp, badge margin 47 dp, and
            // the static background is cleared so only the loaded media shows.
            if (!newAnimationUrl.isNullOrBlank()) {
                // fit rl content size
                val paddingH = dpToPxRoundedInt(26)
                val paddingV = dpToPxRoundedInt(20)
                rightLayout.setPaddingRelative(
                    paddingH, paddingV, rightLayout.paddingEnd, paddingV
                )
                setBottomMargin(dpToPxRoundedInt(47))
                extraTwo.setBackgroundResource(0)
                extraTwo.loadWithOption(newAnimationUrl)
            } else {
                // Plain background: start padding 0, vertical 5 dp, badge margin 27 dp. Media from
                // an earlier event is cleared before the level background is set.
                val padding = dpToPxRoundedInt(5)
                rightLayout.setPaddingRelative(
                    0, padding, rightLayout.paddingEnd, padding
                )
                setBottomMargin(dpToPxRoundedInt(27))
                extraTwo.setImageURI(null as String?)
                // background drawable by room animation level
                val gradient = when {
                    // Level 2 and levels 3 and above each get their own background; every other
                    // level shares the default.
                    animationLevel == 2 -> 2131231760
                    animationLevel >= 3 -> 2131231761
                    else -> 2131231759
                }
                extraTwo.setBackgroundResource(gradient)
            }
        }
    }

    fun setBottomMargin(bottomMargin: Int) {
        with(binding) {
            val layoutParams = belriLorTimes.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomMargin
            // Reassigning the params requests a new layout; changing the object alone would not.
            belriLorTimes.layoutParams = layoutParams
        }
    }

    /**
     * Shows the badge and chooses its decorations: 500 shows progressBar, layoutFour and extraOne;
     * 100 drops extraOne; 20 and 10 keep only progressBar; 5 and 2 show none of them. Any other
     * rate leaves the three as they were but still updates the text.
     */
    fun showRate(newRate: Int) = with(binding) {
        val text = subtitleText
        belriLorTimes.visibility = View.VISIBLE

        when (newRate) {
            500 -> {
                progressBar.visibility = View.VISIBLE
                layoutFour.visibility = View.VISIBLE
                extraOne.visibility = View.VISIBLE
            }
            100 -> {
                progressBar.visibility = View.VISIBLE
                layoutFour.visibility = View.VISIBLE
                extraOne.visibility = View.GONE
            }
            20 -> {
                progressBar.visibility = View.VISIBLE
                layoutFour.visibility = View.GONE
                extraOne.visibility = View.GONE
            }
            10 -> {
                progressBar.visibility = View.VISIBLE
                layoutFour.visibility = View.GONE
                extraOne.visibility = View.GONE
            }
            5 -> {
                progressBar.visibility = View.GONE
                layoutFour.visibility = View.GONE
                extraOne.visibility = View.GONE
            }
            2 -> {
                progressBar.visibility = View.GONE
                layoutFour.visibility = View.GONE
                extraOne.visibility = View.GONE
            }
        }
        val rateFormat = context.getString(2131887005)
        // The rate is passed to the format as a string, for example "100".
        text.text = String.format(rateFormat, newRate.toString())
    }

    /**
     * Starts as 0..0; updateBannerWidget sets the real range with setIntValues before each run.
     * Each frame writes the current integer to tvGiftQuantity.
     */
    val countAnimator: ValueAnimator = ValueAnimator.ofInt(DEFAULT_VALUE, DEFAULT_VALUE).apply {
        duration = 200L
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            (it.animatedValue as Int).run {
                binding.tvGiftQuantity.text = toString()
            }
        }
    }

    /**
     * Shrinks the count from 1.4 to normal size in 200 ms. It runs alone for a step of one, and
     * with countAnimator otherwise.
     */
    val scaleAnimator: ValueAnimator = ValueAnimator.ofFloat(1.4f, 1.0f).apply {
        duration = 200L
        interpolator = LinearInterpolator()
        addUpdateListener {
            val scale = it.animatedValue as Float
            with(binding.tvGiftQuantity) {
                scaleX = scale
                scaleY = scale
            }
        }
    }

    /**
     * Both animators last 200 ms, so the count and the pulse finish together.
     */
    val animatorSet = AnimatorSet().apply {
        play(countAnimator).with(scaleAnimator)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
