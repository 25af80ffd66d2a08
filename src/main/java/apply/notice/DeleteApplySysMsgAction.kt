/*
 * Deletes one apply message from the database and reloads the cards; the failure is used only for
 * its code in the log.
 */
package apply.notice

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import app.db.AppDatabaseHolder
import app.log.LogUtil
import app.net.error.Failure

internal suspend fun deleteApplySysMsgAction(failure: Failure, msg: ApplySysMsg, viewModel: ApplyCardViewModel) {
    val msgs = listOf(msg)
    AppDatabaseHolder.ensureInitialized()
    AppDatabaseHolder.database!!.applySysMsgDao().delete(msgs)

    viewModel.loadCards()

    LogUtil.info("ApplySysMsgViewModel", "result code ${failure.code}, delete msg $msg")
}
