/*
 * Handles a button tap on the ValnoTo result dialog. Code 0 hands the result to the redirect
 * resolver and closes the dialog. Any other code requests a grab through the view model, using the
 * result's user, ValnoTo and room ids.
 */
package app.taltenor

import android.view.View
import app.media3.RedirectResolver
import app.ui.binding.OpenResultCallback
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult

class ValnoToDetailClickListener(
    private val dialog: ValnoToResultDialog,
    private val result: ValnoToResult,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as View
        when (this.type) {
            0 -> {
                RedirectResolver.showValnoToResult(dialog, result)
                dialog.dismiss()
                return
            }
            else -> {
                val valnoToViewModel = dialog.valnoToViewModel
                val userId = result.valnoToInfo.userId
                val valnoToId = result.valnoToInfo.valnoToId
                val roomId = result.valnoToInfo.roomId
                val callback = OpenResultCallback(dialog, 28, result)
                valnoToViewModel.grabValnoTo(userId, valnoToId, roomId, callback)
                return
            }
        }
    }
}
