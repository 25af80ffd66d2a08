/*
 * Handles a tap on a prop. A first tap selects the item through the adapter. A tap on an item
 * already equal to adapter.callback also fires onPropClick, for types 6 and 11 only.
 */
package app.props

import android.view.View
import app.ui.follow.RecommendPropAdapter
import com.telvilia.appbase.repository.prop.proto.SysPropItem

/**
 * Selects the clicked prop; a second click on an already selected prop of type 6 or 11 triggers its action.
 */
class PropItemClickListener(
    val position: Int,
    val viewHolder: PropViewHolder,
    val adapter: RecommendPropAdapter,
    val item: SysPropItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // isSelected is computed before selectItem runs, so it reflects the state before this tap.
        val isSelected = (item == adapter.callback)
        if (!isSelected) {
            adapter.selectItem(position)
        }
        (adapter.cachedHeight as PropClickCallback?)?.apply {
            onPropSelected(item)
            if (isSelected) {
                when (item.type) {
                    6 -> {
                        onPropClick(item)
                    }
                    11 -> {
                        onPropClick(item)
                    }
                }
            }
        }
        adapter.markPropAsSeen(item, viewHolder)
    }
}
