package app.moment.comment2

import android.view.View
import app.grouped.GroupedViewHolder
import app.binding2.MomentCommentReplyItemBinding
import app.view.ViewUtils
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.vgo.module.profiler.moments.comment.GroupedMomentCommentPagedAdapterItemListener

/**
 * Row of a reply in the grouped moment comment list.
 */
class ReplyViewHolder(itemView: View) : GroupedViewHolder(itemView) {
    lateinit var binding: MomentCommentReplyItemBinding
    var itemListener: GroupedMomentCommentPagedAdapterItemListener? = null

    /**
     * A tap on [view] likes or unlikes the reply [info]; once the request succeeds the row is bound
     * again, which shows the new like state.
     */
    fun bindLikeClick(view: View, info: UserMomentCommentInfo) {
        ViewUtils.setOnClickIgnoreDuration(view) {
            itemListener?.onLikeClick(info) {
                val position = bindingAdapterPosition
                if (position != -1) bindingAdapter?.notifyItemChanged(position)
            }
        }
    }
}
