package app.ui.groupheader

import android.view.View

/**
 * A click on one of the icons of a group header ([index] 0 or 1): it is passed on as a click on
 * the header row itself, which the grouped list reports to its header click handler.
 */
class GroupHeaderClickListener(private val holder: GroupHeaderHolder, private val index: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        holder.itemView.performClick()
    }
}
