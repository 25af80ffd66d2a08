/*
 * Switches a moment card's like badge between an animation and a static icon as the like animation
 * reports progress. On play, the animation view is shown, the badge drawable is cleared, and both
 * the likes count and the badge get ActionRouter click handlers. On error, the badge gets a tinted
 * static icon, both views are rebound through the moment view with the stored moment info, and the
 * animation view is hidden and cleared.
 */
package app.adapter

import android.content.res.ColorStateList
import android.view.View
import app.binding2.ProfileCardBinding2
import app.diff.ActionRouter
import app.view.ViewUtils
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.vgo.module.moment.view.UserMomentView

class LikeAnimationListener(
    private val binding: ProfileCardBinding2,
    private val momentView: UserMomentView,
    private val momentInfo: UserMomentInfo,
) : SvgaNetView.OnAnimationSvgaListener {
    override fun onLoad() {
    }

    override fun onPlay() {
        val svgaNetView = binding.svgaLike as SvgaImageViewRes
        svgaNetView.visibility = View.VISIBLE

        val likesCount = binding.tvLikesCount
        ViewUtils.setOnSafeClickListener(likesCount, ActionRouter(19))

        val likeIcon = binding.badgeImage
        // Resource id 0 leaves the badge with no drawable while the animation is visible.
        likeIcon.setImageResource(0)
        ViewUtils.setOnSafeClickListener(likeIcon, ActionRouter(20))
    }

    override fun onError() {
        val likeIcon = binding.badgeImage
        val img = likeIcon
        val newState = momentView
        newState.bindClickListener(img, momentInfo)
        likeIcon.setImageResource(2131232440)
        val colorState = likeIcon.resources.getColor(2131100015)
        val tintList = ColorStateList.valueOf(colorState)
        likeIcon.setImageTintList(tintList)

        val likesCount = binding.tvLikesCount
        val text = likesCount
        momentView.bindClickListener(text, momentInfo)
        val svgaNetView = binding.svgaLike as SvgaImageViewRes
        svgaNetView.visibility = View.GONE
        svgaNetView.clear()
    }
}
