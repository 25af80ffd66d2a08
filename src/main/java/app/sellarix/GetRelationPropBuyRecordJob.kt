/*
 * Suspend job that fetches a relation prop buy record and passes the data to a PropActionHandler,
 * whose kind decides what follows; on failure the result is logged and toasted, and the handler is
 * not called.
 */
package app.sellarix

import app.prop2.GetRelationPropBuyRecord
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import app.net.error.ApiSuccess

/**
 * Loads a relation prop buy record and hands it to [propActionHandler].
 */
class GetRelationPropBuyRecordJob(
    val targetUid: Long,
    val relationId: Long?,
    val propActionHandler: PropActionHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // relationId!! throws NullPointerException before any request is made when relationId is
        // null.
        when (val result = GetRelationPropBuyRecord.getRelationPropBuyRecord(targetUid, relationId!!)) {
            is ApiSuccess -> {
                propActionHandler.invoke(result.data)
            }

            else -> {
                ErrorHandler.logError(result, TAG, "getRelationPropBuyRecord")
                ErrorHandler.toastResult(result)
            }
        }
    }

    private companion object {
        private const val TAG = "SellaRixViewModel"
    }
}
