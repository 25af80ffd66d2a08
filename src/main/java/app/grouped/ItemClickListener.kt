package app.grouped

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.moment.comment.MomentCommentAdapter

/**
 * Row click of the grouped comment list. Built with a group position for a parent comment row, or
 * with [kind] 1 (group footer) / 2 (reply) and a marker byte for the other rows. A parent or reply
 * row click reports the comment to the adapter's listener as a comment click; a footer row keeps the
 * click of its own view.
 */
class ItemClickListener private constructor(
    val adapter: MomentCommentAdapter,
    val holder: RecyclerView.ViewHolder,
    val kind: Int,
    val groupPosition: Int,
) : View.OnClickListener {

    constructor(adapter: MomentCommentAdapter, holder: RecyclerView.ViewHolder, groupPosition: Int) :
        this(adapter, holder, 0, groupPosition)

    constructor(adapter: MomentCommentAdapter, holder: RecyclerView.ViewHolder, kind: Int, marker: Byte) :
        this(adapter, holder, kind, -1)

    override fun onClick(view: View) {
        val (group, info) = GroupedRow.resolve(adapter, holder, kind, groupPosition) ?: return
        adapter.commentListener?.onCommentClick(group, info)
    }
}
