package app.relation2

import app.chat.ui.ContactSelectWrapper
import app.db.AppDatabaseHolder
import app.log.LogUtil
import app.net.error.Failure
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Routes a failed confirm by its error code: two codes settle the message locally, one deletes
 * the stored message and refreshes, and every other code goes straight to handleResult.
 */
suspend fun applySysMsgDeleteSuspend(
    error: Failure,
    viewModel: RelationViewModel,
    applySysMsg: ApplySysMsg,
    it: ContactSelectWrapper
) {
    when (error.code) {
        // This code marks the message as confirmed on the view model without another request.
        30272 -> {
            viewModel.confirmOrReject(applySysMsg, true)

        }

        // This code marks the message as rejected on the view model.
        30273 -> {
            viewModel.confirmOrReject(applySysMsg, false)

        }

        30071 -> {
            val now = applySysMsg
            // Remove the message from the local store before refreshing
            withContext(Dispatchers.IO) {
                AppDatabaseHolder.ensureInitialized()
                // The non-null assertion relies on init() having set the database; if it is still
                // null, this throws inside the coroutine.
                val database = AppDatabaseHolder.database!!
                database.applySysMsgDao().delete(listOf(now))
            }
            viewModel.refreshRelations()
            LogUtil.info(
                "RelationViewModel",
                "result code ${error.code}, delete msg $now"
            )
            // Only this code and unmatched codes reach handleResult; the two codes above never do.
            handleResult(error, it)

        }

        else -> {
            handleResult(error, it)
        }
    }
}
