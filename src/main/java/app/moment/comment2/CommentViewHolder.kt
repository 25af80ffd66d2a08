package app.moment.comment2

import android.content.res.ColorStateList
import android.view.View
import app.format.FormatUtils
import app.grouped.GroupedViewHolder
import app.ui.binding.CommentItemBinding
import app.view.ViewUtils
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.moments.comment.GroupedMomentCommentPagedAdapterItemListener

/**
 * Row of a parent comment in the grouped moment comment list.
 */
class CommentViewHolder(itemView: View) : GroupedViewHolder(itemView) {
    lateinit var binding: CommentItemBinding
    var itemListener: GroupedMomentCommentPagedAdapterItemListener? = null

    /** A tap on [view] likes or unlikes [info]. */
    fun bindLikeClick(view: View, info: UserMomentCommentInfo) {
        ViewUtils.setOnClickIgnoreDuration(view, CommentActionFunction(this, info, 2))
    }

    /**
     * Shows the like state of the comment passed back by the like request: the like animation when
     * it is now liked, the plain icon otherwise.
     */
    fun updateLikeStateWithAnimation(result: Any?) {
        val info = result as? UserMomentCommentInfo ?: return
        binding.likeCountText.text = FormatUtils.doubleToLikeCountFormat(info.likesCount)
        bindLikeClick(binding.likeCountText, info)
        if (info.liked) {
            binding.svga.animListener = LikeAnimationListener(binding, this, info)
            binding.svga.play("like.ks")
        } else {
            binding.likeIcon.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.light_icon_home_like_border_new)
                imageTintList = ColorStateList.valueOf(resources.getColor(R.color.textSecondaryDefault))
                bindLikeClick(this, info)
            }
        }
    }
}
