package app.cpselect

import android.app.Activity
import android.content.Intent
import app.contactselect.ContactSelectAction
import contact.ContactInfo

/**
 * The relation picker of [activity]: the screen that opened it asked for a partner to apply
 * [action] to (such as binding a bag item to a relation). Picking one hands the action and the
 * chosen contact back to that screen and closes the picker.
 */
class CpSelectHelper(val activity: Activity, val action: ContactSelectAction) {

    fun showCPCardConfig(contact: ContactInfo) {
        val data = Intent()
        data.putExtra("contact_select_action", action)
        data.putExtra("selected_contact", contact)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
