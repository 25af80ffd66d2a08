package panel

import androidx.fragment.app.DialogFragment

/** A panel shown over the screen as a dialog; [close] takes it away. */
open class PanelFragment : DialogFragment() {

    fun close() {
        dismissAllowingStateLoss()
    }
}
