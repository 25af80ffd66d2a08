package Xa

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.childholder.ExpandableChildHolder
import app.userlist.UserTagDialogFragment

/**
 * A click in a profile list row ([holder]); [kind] tells which:
 * 17: the user tags row's "select tags" button: the tag editing dialog opens over the row's screen.
 */
class HolderClickAction(@JvmField val kind: Int, @JvmField val holder: ExpandableChildHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            17 -> {
                val activity = holder.itemView.context as? FragmentActivity ?: return
                val manager = activity.supportFragmentManager
                if (!manager.isStateSaved) {
                    UserTagDialogFragment().show(manager, null)
                }
            }
        }
    }
}
