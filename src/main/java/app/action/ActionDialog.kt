package app.action

import androidx.fragment.app.DialogFragment

/** A dialog that offers actions; it is closed through [dismissDialog]. */
open class ActionDialog : DialogFragment() {

    /** Closes this dialog; allowed after the host has saved its state. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }
}
