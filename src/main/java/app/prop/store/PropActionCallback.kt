/*
 * Runs the click actions on a prop row, with type choosing among updating the expire time of an
 * in-use item, deleting it, calling onUseClick with true or false, and opening the renewal
 * purchase dialog. Each action reaches the owning fragment through the adapter's listeners and
 * does nothing when the needed listener is null.
 */
package app.prop.store

import android.view.View
import analytics.Analytics
import app.dispatch.CommonActionLambda
import app.dispatch.DeleteUserGameCallback
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import login2.CaptchaResultCallback

class PropActionCallback(
    val adapter: MultiTypeAdapter,
    val propItem: UserPropItem,
    val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                (adapter.actionListener as DeleteUserGameCallback?)?.let { callback ->
                    val fragment = callback.target as BackgroundMineFragment
                    // Items whose isInUse is false are ignored by this action.
                    if (propItem.isInUse()) {
                        fragment.viewModel.updatePropExpireInTime(propItem)
                    }
                }
            }
            1 -> {
                adapter.onItemDelete?.invoke(propItem)
            }
            2 -> {
                (adapter.actionListener as DeleteUserGameCallback?)?.onUseClick(true, propItem)
            }
            3 -> {
                (adapter.actionListener as DeleteUserGameCallback?)?.onUseClick(false, propItem)
            }
            else -> {
                (adapter.actionListener as DeleteUserGameCallback?)?.let { callback ->
                    val fragment = callback.target as BackgroundMineFragment
                    // A view model with no packages loaded yet gives the purchase dialog an empty
                    // list rather than null.
                    val currentList = fragment.viewModel.packages.value ?: emptyList()
                    val quantity = fragment.viewModel.quantity

                    val onSuccess = CommonActionLambda(7, fragment)

                    // The dialog is shown only while the fragment is attached and its manager has
                    // not saved state, because showing a fragment after state is saved throws
                    // IllegalStateException; otherwise the click does nothing.
                    if (fragment.isAdded) {
                        val fragmentManager = fragment.parentFragmentManager
                        if (!fragmentManager.isStateSaved) {
                            PropPurchaseFragment().apply {
                                propItem = this@PropActionCallback.propItem
                                pricePackages = currentList
                                this.quantity = quantity
                                onPurchaseSuccess = onSuccess
                            }.show(fragmentManager, null)
                        }
                    }
                }
                // The renew click is logged even when no listener exists or the dialog is skipped.
                Analytics.logEvent("b_renew_click")
            }
        }
    }
}
