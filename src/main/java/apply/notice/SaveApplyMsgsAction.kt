/*
 * Passes new apply messages to the status listener, then reloads the cards.
 */
package apply.notice

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import app.im.IMHolder

internal suspend fun saveApplyMsgsAction(msgs: ArrayList<ApplySysMsg>, viewModel: ApplyCardViewModel) {
    IMHolder.statusListener.saveMessages(msgs)
    viewModel.loadCards()
}
