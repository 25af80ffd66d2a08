package util

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A click that needs only the clicked view; [kind] picks what it does. Kind 7 (the gift panel's
 * close button) closes the dialog the view belongs to.
 */
class ViewClickAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            7 -> {
                FragmentManager.findFragment<DialogFragment>(view).dismissAllowingStateLoss()
            }
        }
    }
}
