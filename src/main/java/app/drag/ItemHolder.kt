package app.drag

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The drag state of a list: the row being dragged ([selected]), the row that takes its place once
 * its settle animation starts ([pending]), the views whose cleanup is still due
 * ([pendingCleanup]), and the [callback] told whether an animation runs.
 */
class ItemHolder(@JvmField val callback: Callback) {
    @JvmField
    var selected: RecyclerView.ViewHolder? = null

    @JvmField
    var pending: RecyclerView.ViewHolder? = null

    @JvmField
    val pendingCleanup: MutableList<View> = ArrayList()

    /** Makes [holder] the selected row; [animate] says whether the change is animated. */
    fun select(holder: RecyclerView.ViewHolder?, animate: Boolean) {
        selected = holder
    }

    /** Whether a settle animation of the list is running. */
    class Callback {
        @JvmField
        var animating: Boolean = false
    }
}
