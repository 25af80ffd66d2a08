/*
 * Handles a click on a prop item by clickType. Types 0 and 1 both notify the adapter's callback,
 * and any other value instead posts the prop as an Event to one of three store view model fields
 * chosen by its type. Every branch then marks the prop as seen.
 */
package app.props

import android.view.View
import app.event.Event
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import app.ui.follow.RecommendPropAdapter

/**
 * Click action on a prop item; the default branch posts the prop to the store view model by its type.
 */
class PropItemClickFunction(
    val clickType: Int,
    val viewHolder: PropViewHolder,
    val adapter: RecommendPropAdapter,
    val item: SysPropItem,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (clickType) {
            0 -> {
                (adapter.cachedHeight as PropClickCallback?)?.onPropClick(item)
                adapter.markPropAsSeen(item, viewHolder)
            }
            1 -> {
                (adapter.cachedHeight as PropClickCallback?)?.onPropClick(item)
                adapter.markPropAsSeen(item, viewHolder)
            }
            else -> {
                (adapter.cachedHeight as PropClickCallback?)?.apply {
                    run {
                        // Types 2, 9 and 11 go to mutableExtraItem1, 2 and 3 respectively; any
                        // other type posts nothing.
                        when (item.type) {
                            2 -> {
                                storeViewModel().mutableExtraItem1.postValue(Event(item))
                            }
                            9 -> {
                                storeViewModel().mutableExtraItem2.postValue(Event(item))
                            }
                            11 -> {
                                storeViewModel().mutableExtraItem3.postValue(Event(item))
                            }
                        }
                    }
                }
                adapter.markPropAsSeen(item, viewHolder)
            }
        }
    }
}
