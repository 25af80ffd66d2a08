/*
 * Sends one relation-list request for [uid], covering relation types 1 and 0 and carrying the
 * current user environment, and passes the call to b_2.o with Dispatchers.IO. Its outcome becomes
 * exactly one [callback] call: the relation list on success, null on either kind of error.
 */
package app.room.prop

import logging.ErrorLogger
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import app.relation.suspend.getAllList
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

/**
 * Loads all relations of types 1 and 0 for [uid].
 *
 * Success → callback.invoke(result.getUserSpecialRelations())
 * Failure → ErrorHandler.toastResult(result), LogUtil.logError, callback.invoke(null)
 * Other   → ErrorLogger.logFailure, callback.invoke(null)
 */
class FetchAllRelationsAction(
    private val uid: Long,
    private val callback: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        val request = BaseRequest(
            GetAllRelationListReq(uid, setOf(1, 0)),
            userEnv = UserEnvProvider.getUserEnv()
        )
        val result = b_2.o(Dispatchers.IO, "getAllList") {
            getAllList(request)
        }
        when (result) {
            is ApiSuccess<*> -> {
                // The payload is cast without a check, so any other data type throws
                // ClassCastException before the callback runs; the success log comes after the
                // callback.
                callback((result.data as GetUserSpecialRelationListResult).userSpecialRelations)
                LogUtil.debug("StoreViewModel", "getUserAllRelationList success: $result")
            }
            is Failure -> {
                ErrorHandler.toastResult(result)
                LogUtil.logError("StoreViewModel", "getUserAllRelationList failed: $result")
                // Both error branches hand null to the callback, so callers cannot tell a Failure
                // from another result.
                callback(null)
            }
            else -> {
                ErrorLogger.logFailure(result, result, "getUserAllRelationList failed: ", "StoreViewModel")
                callback(null)
            }
        }
    }
}
