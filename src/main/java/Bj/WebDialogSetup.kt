package Bj

import android.app.Dialog
import com.telvilia.selmeria.module.room.component.webdialog.BottomWebViewDialogFragment

/**
 * Set-up steps for a web dialog before it is shown, picked by [kind]. Kind 10 (the room's
 * activity icons): a touch outside the dialog closes it.
 */
class WebDialogSetup(private val kind: Int) : (BottomWebViewDialogFragment) -> Unit {

    override fun invoke(fragment: BottomWebViewDialogFragment) {
        when (kind) {
            else -> fragment.outsideTouchListener = object : BottomWebViewDialogFragment.OnTouchOutsideListener {
                override fun onTouchOutside(dialog: Dialog) {
                    dialog.dismiss()
                }
            }
        }
    }
}
