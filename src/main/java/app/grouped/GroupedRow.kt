package app.grouped

import androidx.recyclerview.widget.RecyclerView
import app.moment.comment.MomentCommentAdapter
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo

/**
 * Finds the comment a row of the grouped comment list shows: the parent comment for a parent row
 * (kind 0), the reply for a reply row (kind 2); null for footers and stale positions.
 */
internal object GroupedRow {
    fun resolve(
        adapter: MomentCommentAdapter,
        holder: RecyclerView.ViewHolder,
        kind: Int,
        groupPosition: Int,
    ): Pair<UserMomentCommentInfo, UserMomentCommentInfo>? {
        if (kind == 0) {
            if (groupPosition < 0 || groupPosition >= adapter.groups.size) return null
            val group = adapter.H(groupPosition) ?: return null
            return group to group
        }
        if (kind != 2) return null
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return null
        var groupPos = -1
        var offset = 0
        for (i in adapter.groups.indices) {
            offset += adapter.getGroupItemCount(i)
            if (position < offset) {
                groupPos = i
                break
            }
        }
        if (groupPos < 0) return null
        val group = adapter.H(groupPos) ?: return null
        val reply = group.userMomentCommentInfos?.getOrNull(adapter.getReplyIndex(groupPos, position)) ?: return null
        return group to reply
    }
}
