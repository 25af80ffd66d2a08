package visitoraction

import analytics.Analytics
import android.os.Bundle
import android.view.View
import app.adapter3.MultiTypeAdapter
import app.cache.key.ChatRoomHub
import app.picker.CheckInCallback
import app.ui.dispatch2.PrivilegeDialogFragment
import app.ui.dispatch2.VisitorListFragment
import com.telvilia.appbase.repository.visitors.proto.UserVisitorRecord

/**
 * The tap on a row of the visitor list (MultiTypeAdapter mode 2, [kind] 29): a visitor in stealth
 * state shows the privilege dialog of the visitor's aristocracy level over the list screen (the
 * adapter's clickListener names it); any other visitor's profile opens. The click is logged in
 * both cases.
 */
class VisitorClickAction(
    private val adapter: MultiTypeAdapter,
    private val record: UserVisitorRecord,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (record.isStealthStateOn()) {
            val fragment = (adapter.clickListener as CheckInCallback?)?.target as VisitorListFragment? ?: return
            val dialog = PrivilegeDialogFragment()
            val bundle = Bundle()
            bundle.putInt("privilegeLevel", record.sydatroId)
            dialog.arguments = bundle
            dialog.show(fragment.parentFragmentManager, null)
        } else {
            ChatRoomHub.openUserProfile(view.context, record.visitorId, null, 28)
        }
        Analytics.logEvent("m_visitors_ava_click")
    }
}
