/*
 * Records a confirm or reject decision locally: it marks the message, sets it read, writes it to
 * the database, then posts the card list again so observers refresh.
 */
package apply.notice

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import app.db.AppDatabaseHolder
import app.log.LogUtil

internal suspend fun confirmOrRejectAction(isConfirm: Boolean, msg: ApplySysMsg, viewModel: ApplyCardViewModel) {
    if (isConfirm) {
        msg.confirm()
    } else {
        msg.reject()
    }
    msg.hasRead = true
    AppDatabaseHolder.ensureInitialized()
    val updateRows = AppDatabaseHolder.database!!.applySysMsgDao().update(msg)
    viewModel.cardsState.postValue(viewModel.cardsState.value)
    LogUtil.info("ApplySysMsgViewModel", "${(if (isConfirm) "confirm" else "reject")}. updateRows: $updateRows")
}
