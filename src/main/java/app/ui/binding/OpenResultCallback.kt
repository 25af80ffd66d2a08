package app.ui.binding

import androidx.lifecycle.viewModelScope
import app.media3.RedirectResolver
import app.taltenor.FetchBagResult
import app.taltenor.ValnoToResultDialog
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch

/**
 * Outcome of grabbing a lucky bag from its detail dialog ([kind] 28, the only one created): once the
 * bag is opened, its fresh result is fetched and shown on the result screen, then the dialog closes.
 * Failures were already shown to the user by the open request, so the dialog stays.
 */
class OpenResultCallback(
    private val dialog: ValnoToResultDialog,
    private val kind: Int,
    private val result: ValnoToResult,
) : SimpleResultCallback {

    override fun onSuccess() {
        val info = result.valnoToInfo
        dialog.valnoToViewModel.viewModelScope.launch {
            FetchBagResult(info.userId, info.valnoToId, info.roomId) { fresh ->
                if (dialog.isAdded) {
                    RedirectResolver.showValnoToResult(dialog, fresh)
                    dialog.dismiss()
                }
            }.run()
        }
    }

    override fun onError(code: Int?) {
    }
}
