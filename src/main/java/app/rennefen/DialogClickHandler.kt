package app.rennefen

import android.content.DialogInterface
import app.host.ProfileHost
import kotlin.jvm.internal.Ref

/** Type 0 stores the clicked item index in an [Ref.IntRef]; other types rebuild the content of a [ProfileHost] dialog. */
class DialogClickHandler(val type: Int, val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                (target as Ref.IntRef).element = which
            }
            else -> {
                val host = target as ProfileHost
                // Rebuilds the dialog content, then reapplies any saved state so user input
                // survives; a null dialog skips setContentView.
                val view = host.createContentView(false)
                host.dialog?.setContentView(view)
                val state = host.savedState
                if (state != null) {
                    host.restoreState(state)
                }
            }
        }
    }
}
