package handlers

import app.common.DebounceListener
import app.contactselect.ContactSelectAction
import app.contactselect.ContactSelectFragment
import contact.ContactInfo

/**
 * The confirm button of a send dialog; [kind] tells which.
 * 8: the contact picker's prop-send confirmation: the picker's [request] is sent to [contact], as a
 * pick in the store's picker does (DebounceListener kind 26).
 */
class SendPropAction(
    private val fragment: ContactSelectFragment,
    private val request: ContactSelectAction,
    private val contact: ContactInfo,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        when (kind) {
            8 -> DebounceListener(fragment, 26, request).onContactSelected(contact)
        }
    }
}
