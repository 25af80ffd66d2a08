package app.common

import androidx.lifecycle.lifecycleScope
import app.binding2.ActionDispatcher
import app.contactselect.ContactSelectAction
import app.contactselect.ContactSelectFragment
import app.contactselect.StoreSendType
import app.login.LocalUserRepository
import app.room.prop.SendSelectedCardAction
import app.room.prop.sendProp
import com.telvilia.vgo.module.contact.select.OnSelectContactListener
import contact.ContactInfo
import kotlinx.coroutines.launch

/**
 * Acts once on a picked contact, ignoring further picks while that act is running; [kind] tells what it does.
 * 26: the contact picker of the store ([target] ContactSelectFragment) with its store [action]: the prop or card is
 * sent to the contact. The picker's result callback (ActionDispatcher) hides the loading and closes the picker on
 * success, or explains a refused send.
 */
class DebounceListener(private val target: Any?, private val kind: Int, private val action: Any?) :
    OnSelectContactListener {

    private var running = false

    override fun onContactSelected(contact: ContactInfo) {
        when (kind) {
            26 -> {
                if (running) return
                val fragment = target as ContactSelectFragment
                val storeAction = action as ContactSelectAction
                val senderId = LocalUserRepository.getCurrentUid() ?: return
                val prop = storeAction.sysProp ?: return
                val callback = ActionDispatcher(fragment, contact, prop, 30)
                running = true
                fragment.showLoading()
                fragment.lifecycleScope.launch {
                    try {
                        when (storeAction.kind) {
                            StoreSendType.STORE_SEND_CARD -> SendSelectedCardAction(contact.userId, prop, callback)()
                            else -> sendProp(senderId, contact.userId, prop.id.toInt(), callback, null)
                        }
                    } finally {
                        running = false
                    }
                }
            }
        }
    }
}
