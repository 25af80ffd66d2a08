/*
 * Handles the ValnoTo dialog's own events by a type code. Code 0 opens the rule dialog and 1 opens
 * the wallet. Any other code treats its argument as a config result and enables the create button.
 */
package app.taltenor

import android.view.View
import app.security.ChatRoomAppHolder
import app.ui.binding.ValnoToDialogBinding
import com.telvilia.chatroom.repository.valnoto.proto.GetValnoToConfigResult

class ValnoToFragmentCallback(private val fragment: ValnoToDialogFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.type) {
            0 -> {
                p1 as View
                // The rule dialog is shown only while the fragment is added and its manager has
                // not saved state, so a late tap does nothing instead of failing.
                if (fragment.isAdded) {
                    val parentFragmentManager = fragment.parentFragmentManager
                    if (!parentFragmentManager.isStateSaved) {
                        ValnoToRuleDialog().show(parentFragmentManager, null)
                    }
                }
                return
            }
            1 -> {
                p1 as View
                val chatRoomAppInterface = ChatRoomAppHolder.chatRoomAppInterface
                val context = fragment.requireContext()
                chatRoomAppInterface.openWallet(0, context)
                return
            }
            else -> {
                p1 as GetValnoToConfigResult?
                if (p1 != null) {
                    val valnoToDialogBinding = fragment.binding as ValnoToDialogBinding?
                    if (valnoToDialogBinding != null) {
                        val button = valnoToDialogBinding.btnCreate
                        if (button != null) {
                            button.isEnabled = true
                        }
                    }
                }
                return
            }
        }
    }
}

/** The lucky bag dialog's tab listener: the selected tab's title is bold (the prop tabs' listener). */
typealias BillViewModel = app.tabs3.RoomSwitchRequest
