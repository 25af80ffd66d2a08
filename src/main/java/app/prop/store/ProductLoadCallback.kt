/*
 * Receives results for the background list fragment: type 0 takes a fresh list of owned
 * backgrounds, and every other type takes a one-shot result of using a background.
 */
package app.prop.store

import android.view.View
import app.event.Event
import app.ui.binding.PropListBinding
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.vgo.R

class ProductLoadCallback(
    val fragment: BackgroundMineFragment,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val backgrounds = p1 as List<UserPropItem>
                // Replaces the whole list and redraws every row; the empty view shows only for an
                // empty list, and is not touched while the binding is null.
                fragment.adapter.items = backgrounds
                fragment.adapter.notifyDataSetChanged()
                (fragment.binding as PropListBinding?)?.let { binding ->
                    binding.emptyView.visibility = if (backgrounds.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as Event<Boolean>).getContentIfNotHandled()?.let { used ->
                    fragment.refresh()
                    if (used) {
                        AppUtils.postShortToast(fragment.resources.getString(R.string.use_backgroud_success))
                    }
                }
            }
        }
    }
}
