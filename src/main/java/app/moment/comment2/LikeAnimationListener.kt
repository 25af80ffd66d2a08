/*
 * Drives a comment row's like views around an animation. onPlay shows the animation view and
 * detaches clicks from the like icon and count. onError shows the icon again as a red heart,
 * rebinds both clicks through the holder, then hides and clears the animation view. onLoad does
 * nothing.
 */
package app.moment.comment2

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import app.ui.binding.CommentItemBinding
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.vgo.R

/**
 * Hides the like icon while the like animation plays and restores it afterwards.
 */
class LikeAnimationListener(
    val holder: CommentItemBinding,
    val adapter: CommentViewHolder,
    val comment: UserMomentCommentInfo,
) : SvgaNetView.OnAnimationSvgaListener {

    override fun onLoad() {}

    override fun onPlay() {
        (holder.svga as SvgaImageViewRes).apply {
            visibility = View.VISIBLE
        }

        (holder.likeCountText as TextView).setOnClickListener(null)
        holder.likeIcon.apply {
            visibility = View.INVISIBLE
            setOnClickListener(null)
        }
    }

    override fun onError() {
        holder.likeIcon.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_heart_beat)
            imageTintList = ColorStateList.valueOf(resources.getColor(R.color.red))
            adapter.bindLikeClick(this, comment)
        }
        adapter.bindLikeClick(holder.likeCountText as TextView, comment)

        (holder.svga as SvgaImageViewRes).apply {
            visibility = View.GONE
            clear()
        }
    }
}
