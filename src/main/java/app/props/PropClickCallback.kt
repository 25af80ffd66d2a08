package app.props

import app.room.prop.StoreViewModel
import com.telvilia.appbase.repository.prop.proto.SysPropItem

/**
 * What the store's prop adapter (RecommendPropAdapter in prop mode) calls back into its page: a
 * click selects the prop ([onPropSelected]), the extend button or a second click on a selected
 * prop of type 6 or 11 sends it ([onPropClick]), and the "try" buttons post to the store's
 * view-model ([storeViewModel]).
 */
class PropClickCallback(
    val owner: StorePropsFragment,
    val onPropSelected: (SysPropItem) -> Unit,
) {

    /** Selects [item] on the page and starts sending the page's selected prop. */
    fun onPropClick(item: SysPropItem) {
        onPropSelected(item)
        owner.handleSendProp(owner.propType)
    }

    /** The store's view-model shared by all of its pages. */
    fun storeViewModel(): StoreViewModel = owner.getPropViewModel()
}
