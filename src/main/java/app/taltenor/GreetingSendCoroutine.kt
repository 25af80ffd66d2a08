/*
 * Sends a greeting action once a signed-in user and a room are both known. Otherwise it posts a
 * short toast and stops.
 */
package app.taltenor

import app.login.LocalUserRepository
import app.ui.bridge.AnimatorCallbackAdapter
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope

class GreetingSendCoroutine(
    private val fragment: ValnoToDialogFragment,
    private val action: CreateValnoToInfo,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val currentUid = LocalUserRepository.getCurrentUid()
        // A missing uid or a missing room id ends the coroutine before the view model is touched,
        // so no send happens without both.
        if (currentUid == null || fragment.roomViewModel.chatRoomLogic.roomId == null) {
            AppUtils.postShortToastRes(2131887788)
            return
        }
        val valnoToViewModel = fragment.valnoToViewModel
        val roomId = fragment.roomViewModel.chatRoomLogic.roomId!!
        val callback = AnimatorCallbackAdapter(27, fragment)
        valnoToViewModel.sendValnoTo(action.amount, action.greeting, action.number, roomId, type, callback)
    }
}
