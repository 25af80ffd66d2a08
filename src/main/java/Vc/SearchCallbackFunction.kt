/*
 * Acts as the fragment's callback: kind 0 renders a result list into the adapter and toggles the
 * empty view, while any other kind treats the argument as a tapped view and starts a search.
 */
package Vc

import android.view.View
import com.telvilia.appbase.repository.family.proto.FamilySimple

class SearchCallbackFunction(
    val owner: FamilySearchFragment,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val results = p1 as List<FamilySimple>?
            val adapter = owner.adapter
            // A null or empty list clears the adapter and shows the empty view (VISIBLE, 0); a
            // non-empty list replaces all items and hides it (GONE, 8).
            if (!results.isNullOrEmpty()) {
                adapter.items.clear()
                adapter.items.addAll(results)
                adapter.notifyDataSetChanged()
                val currentBinding = owner.binding
                currentBinding?.emptyView?.setVisibility(8)
            } else {
                val emptyList = emptyList<FamilySimple>()
                adapter.items.clear()
                adapter.items.addAll(emptyList)
                adapter.notifyDataSetChanged()
                val currentBinding = owner.binding
                currentBinding?.emptyView?.setVisibility(0)
            }
            Unit
        }
        else -> {
            // Throws ClassCastException if the argument is not a View.
            p1 as View
            owner.performSearch()
            Unit
        }
    }
}
