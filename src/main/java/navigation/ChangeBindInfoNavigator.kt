package navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import account.bind.AccountBindDialogFragment

/**
 * Opens the dialog that confirms changing an account binding: type 0 the bound phone number,
 * type 1 the bound email.
 */
object ChangeBindInfoNavigator {

    @JvmStatic
    fun open(activity: FragmentActivity, type: Int) {
        val fm = activity.supportFragmentManager
        if (fm.isStateSaved) return
        val dialog = AccountBindDialogFragment()
        dialog.arguments = bundleOf("type" to type)
        dialog.show(fm, "AccountBindDialogFragment")
    }
}
