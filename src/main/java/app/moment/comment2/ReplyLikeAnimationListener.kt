/*
 * Does the same job as the comment-row listener, but for a reply row. onPlay shows the animation
 * view and removes the click listeners from the like icon and count. onError shows the icon again
 * as a red heart, rebinds both clicks through the reply holder, then hides and clears the
 * animation. The private extensions at the end only map the binding's svga, likeCountText and
 * likeIcon to the names used here.
 */
package app.moment.comment2

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.vgo.R
import app.binding2.MomentCommentReplyItemBinding

/**
 * Hides the like icon of a reply while the like animation plays and restores it afterwards.
 */
class ReplyLikeAnimationListener(
    val holder: MomentCommentReplyItemBinding,
    val fragment: ReplyViewHolder,
    val comment: UserMomentCommentInfo,
) : SvgaNetView.OnAnimationSvgaListener {

    override fun onLoad() {}

    override fun onPlay() {
        (holder.svgaLike as SvgaImageViewRes).apply {
            visibility = View.VISIBLE
        }

        (holder.tvLikesCount as TextView).setOnClickListener(null)
        (holder.evaView as ImageView).apply {
            visibility = View.INVISIBLE
            setOnClickListener(null)
        }
    }

    override fun onError() {
        (holder.evaView as ImageView).apply {
            visibility = View.VISIBLE
            // Rebinding restores the click listener that onPlay set to null.
            fragment.bindLikeClick(this, comment)
            setImageResource(R.drawable.ic_heart_beat)
            imageTintList = ColorStateList.valueOf(resources.getColor(R.color.red))
        }
        fragment.bindLikeClick(holder.tvLikesCount as TextView, comment)

        (holder.svgaLike as SvgaImageViewRes).apply {
            visibility = View.GONE
            clear()
        }
    }
}

/** The reply row's like views, under the names the like animation uses. */
private val MomentCommentReplyItemBinding.svgaLike get() = svga
private val MomentCommentReplyItemBinding.tvLikesCount get() = likeCountText
private val MomentCommentReplyItemBinding.evaView get() = likeIcon
