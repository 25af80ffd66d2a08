package app.navigation

import android.os.Bundle
import app.forgotpassword.ResetPasswordFragment

object SydatroNavigator {

    /** The reset-password page opened from the change-password dialog. */
    @JvmStatic
    fun newResetPasswordFragment(): ResetPasswordFragment {
        val fragment = ResetPasswordFragment()
        fragment.arguments = Bundle().apply {
            putBoolean(ResetPasswordFragment.ARG_FROM_CHANGE_PSW, true)
        }
        return fragment
    }
}
