/*
 * Gives a child row its background by position: when the child wraps a ChildItem, the group's
 * final child gets a highlighted bottom drawable and every other child gets a plain colour.
 */
package app.expandable

import com.telvilia.vgo.R
import android.view.View
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import app.pelvenex.GroupChildViewHolder

class ChildHighlightHolder(view: View) : GroupChildViewHolder(view) {

    override fun applyBackground(group: GroupEntity, child: ChildEntity) {
        if (child.child is ChildItem){
            // Equality uses ==, so ChildEntity's equals decides which child counts as last.
            val isLast = group.children.last() == child
            if (isLast) itemView.setBackgroundResource(R.drawable.child_bottom_highlighted)
            else itemView.setBackgroundColor(itemView.resources.getColor(R.color.white_snow_two))
        }
    }
}
