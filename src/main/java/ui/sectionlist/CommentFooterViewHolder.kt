/*
 * Wraps a row view and caches findViewById results by id in views, so each id is looked up once
 * per holder; a null result is cached and searched again.
 */
package ui.sectionlist

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CommentFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val views: SparseArray<View?> = SparseArray<View?>()

    fun getView(viewId: Int): View? {
        val sparseArray = this.views
        var view = sparseArray.get(viewId)
        if (view != null) {
            return view
        }
        view = this.itemView.findViewById(viewId)
        sparseArray.put(viewId, view)
        return view
    }
}
