package app.grouped

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.moment.comment.MomentCommentAdapter

/**
 * Row long click of the grouped comment list, built like [ItemClickListener]. A long click on a
 * parent or reply row opens the comment's menu through the adapter's listener; other rows do not
 * consume it.
 */
class ItemLongClickListener private constructor(
    val adapter: MomentCommentAdapter,
    val holder: RecyclerView.ViewHolder,
    val kind: Int,
    val groupPosition: Int,
) : View.OnLongClickListener {

    constructor(adapter: MomentCommentAdapter, holder: RecyclerView.ViewHolder, groupPosition: Int) :
        this(adapter, holder, 0, groupPosition)

    constructor(adapter: MomentCommentAdapter, holder: RecyclerView.ViewHolder, kind: Int, marker: Byte) :
        this(adapter, holder, kind, -1)

    override fun onLongClick(view: View): Boolean {
        val (group, info) = GroupedRow.resolve(adapter, holder, kind, groupPosition) ?: return false
        val listener = adapter.commentListener ?: return false
        listener.onMenuClick(group, info)
        return true
    }
}
