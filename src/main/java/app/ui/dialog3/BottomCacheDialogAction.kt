/*
 * Click handler for a BottomCacheDialog. Type 0 posts ResetTask(7, dialog) to the IO handler
 * before dismissing, and any other type only dismisses.
 */
package app.ui.dialog3

import android.view.View
import app.room.state.ResetTask
import app.threading.HandlerThreads
import com.telvilia.appbaseui.cache.BottomCacheDialog

class BottomCacheDialogAction(
    val dialog: BottomCacheDialog,
    val type: Int,
) : (View) -> Unit {
    override fun invoke(
        view: View,
    ) {
        when (type) {
            @Suppress("LocalVariableName")
            ClassName -> {
                val dialog = dialog
                // The task runs later on the IO thread, so the dialog is dismissed without waiting
                // for it.
                HandlerThreads.getIoHandler().post(ResetTask(7, dialog))
                dialog.dismiss()
            }

            else -> dialog.dismiss()
        }
    }

    companion object {
        const val ClassName = 0
    }
}
