/*
 * Handles clicks on the buttons of one prop row for a given UserPropItem. The integer code set by
 * PropViewHolder decides what the click does. Most branches reach the hosting PropRenewalFragment
 * through the adapter's listener, via an unchecked cast. From there they clear a stale renewal
 * item, launch a contact picker, show a profile dialog or update view models. Several branches
 * then mark the item as selected through the adapter's selectProp.
 */
package app.prop.recycler

import analytics.Analytics
import android.view.View
import app.contactselect.ContactSelectAction
import app.contactselect.StoreSendType
import app.ui.dialog2.ProfileBindingDialogFragment
import app.ui.dialog2.ProfileDialogFragment
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import app.common.ChatRoomProvider
import androidx.core.os.bundleOf
import app.prop.recycler.PropRenewalFragment as StoreMyPropsFragment

/**
 * Click handler for the buttons of a prop row; [action] selects which button was clicked.
 */
internal class PropClickListener(
    private val adapter: PropAdapter,
    private val item: UserPropItem,
    private val action: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // with(adapter) brings the adapter's listener and selectProp into scope for every branch.
        with(adapter) {
            when (action) {
                0 -> {
                    listener?.let { host ->
                        val fragment = host.fragment as StoreMyPropsFragment
                        fragment.clearRenewalItemIfChanged(item)

                        // A fragment that is not attached has no context, and then the picker is
                        // not launched.
                        fragment.context?.let { ctx ->
                            val action = ContactSelectAction(
                                kind = StoreSendType.BAG_TOPPING_CARD_SEND,
                                userProp = item,
                            )
                            val intent = ChatRoomProvider.createContactSelectIntent(
                                action = action,
                                context = ctx,
                            )
                            fragment.resultLauncher.launch(intent)
                        }
                    }
                }

                // Codes 1 to 3 come from the use and send buttons in PropViewHolder, and all of
                // them simply forward the item.
                1, 2, 3 -> {
                    listener?.onPropClick(item)
                }

                4 -> {
                    listener?.let { host ->
                        val fragment = host.fragment as StoreMyPropsFragment
                        val title = item.propName
                        val copy = item.propIconUrl
                        val type = fragment.propsType
                        // With propsType 5 the couple profile dialog is shown and the click is
                        // logged, even when the dialog is skipped. With propsType 11 the binding
                        // dialog is shown instead. Any other type does nothing.
                        if (type == 5) {
                            // parentFragmentManager throws when the fragment is not attached, so
                            // isAdded is checked first.
                            if (fragment.isAdded) {
                                val manager = fragment.parentFragmentManager
                                // The dialog is shown only when the manager's isStateSaved check is false.
                                if (!manager.isStateSaved) {
                                    val dialog = ProfileDialogFragment()
                                    dialog.setArguments(bundleOf("name" to title, "img_url" to copy))
                                    dialog.show(manager, null)
                                }
                            }
                            Analytics.logEvent("rel_click_couple_extend_icon")
                        } else if (type == 11) {
                            if (fragment.isAdded) {
                                val manager = fragment.parentFragmentManager
                                if (!manager.isStateSaved) {
                                    val dialog = ProfileBindingDialogFragment()
                                    dialog.setArguments(bundleOf("name" to title, "img_url" to copy))
                                    dialog.show(manager, null)
                                }
                            }
                        }
                    }
                }

                5 -> {
                    listener?.let { host ->
                        val fragment = host.fragment as StoreMyPropsFragment
                        fragment.clearRenewalItemIfChanged(item)
                        fragment.storeViewModel.updatePropExpireInTime(item)
                    }
                    // selectProp runs even when no listener is set.
                    selectProp(item)
                }

                6 -> {
                    // Code 6 marks the item as selected and code 7 clears it. In both cases the
                    // adapter's selection is updated afterwards.
                    listener?.setPropSelected(true, item)
                    selectProp(item)
                }

                7 -> {
                    listener?.setPropSelected(false, item)
                    selectProp(item)
                }

                8 -> {
                    listener?.let { host ->
                        (host.fragment as StoreMyPropsFragment).clearRenewalItemIfChanged(item)
                    }
                    selectProp(item)
                }

                else -> {
                    // Unlike codes 5 and 8, this branch selects the item before it touches the
                    // fragment.
                    selectProp(item)
                    listener?.let { host ->
                        val fragment = host.fragment as StoreMyPropsFragment
                        fragment.clearRenewalItemIfChanged(item)

                        // The view model is keyed by the fragment's current propsType together
                        // with the item.
                        fragment.propsViewModel.setItem(
                            fragment.propsType,
                            item,
                        )
                    }
                }
            }
        }
    }
}
