package app.moment.comment2

import android.view.View
import app.grouped.GroupedViewHolder
import app.ui.binding.ImageTextBinding
import com.telvilia.vgo.module.profiler.moments.comment.GroupedMomentCommentPagedAdapterItemListener

/**
 * Footer row of a comment group ("view all N comments").
 */
class GroupViewHolder(itemView: View) : GroupedViewHolder(itemView) {
    lateinit var binding: ImageTextBinding
    var itemListener: GroupedMomentCommentPagedAdapterItemListener? = null
}
