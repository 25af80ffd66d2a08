/*
 * Chooses the background drawable for a child cell in a grid-style group. Cells in the last row
 * get a drawable that depends on their column, and all other cells get the plain one. Both
 * companion row tests work from the child's index in group.children and from group.spanCount.
 */
package app.pelvenex

import android.view.View
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import ui.sectionlist.CommentFooterViewHolder
import com.telvilia.vgo.R

abstract class GroupChildViewHolder(view: View) : CommentFooterViewHolder(view) {

    open fun applyBackground(group: GroupEntity, child: ChildEntity) {
        val itemView = itemView
        if (isLastInRow(group, child)) {
            // The 1-based position modulo spanCount picks the column. For example, with spanCount
            // 3 and 7 children, index 6 gives 7 % 3 = 1, so the cell uses chat_item_bg_one. A
            // remainder of 0 means the last column, and any other remainder means a middle column.
            itemView.setBackgroundResource(if ((group.children.indexOf(child) + 1) % group.spanCount == 1) R.drawable.chat_item_bg_one else if ((group.children.indexOf(child) + 1) % group.spanCount == 0) R.drawable.chat_item_bg_last else R.drawable.chat_item_bg)
            return
        }
        itemView.setBackgroundResource(R.drawable.chat_item_bg)
    }

    companion object {
        /** True when the child sits in the group's first row (its index is below spanCount). */
        fun isFirstRow(group: GroupEntity, child: ChildEntity): Boolean {
            return group.children.indexOf(child) < group.spanCount
        }

        fun isLastInRow(group: GroupEntity, child: ChildEntity): Boolean {
            // Only a child with no sibling one row below passes this test. With 7 children and
            // spanCount 3, index 4 gives 4 + 3 = 7 > 6, which is true. Index 3 gives 6 > 6, which
            // is false.
            return group.children.indexOf(child) + group.spanCount > group.children.size - 1
        }
    }
}
