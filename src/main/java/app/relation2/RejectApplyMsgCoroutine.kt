/*
 * Rejects a relation application by sending a reject request built from the message's ownerId,
 * type and externalBizId, then brings the stored apply message in line with the outcome through
 * the view model. Success, or failure code 30273, stores it as rejected, while code 30272 stores
 * it as confirmed. Other failures get a toast or HandleFailureCoroutine, and refreshRelations runs
 * after every outcome.
 */
package app.relation2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.RejectRelationReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun rejectApplyMsg(msg: ApplySysMsg, viewModel: RelationViewModel) {
    val response = b_2.o(Dispatchers.IO, "ConfirmAndRejectRelationReq reject") {
        sendRejectRelationRequest(
            BaseRequest(RejectRelationReq(msg.ownerId, msg.type, msg.externalBizId)),
        )
    }
    when (response) {
        is ApiSuccess -> {
            viewModel.confirmOrReject(msg, false)
        }

        is Failure -> {
            // This branch runs in its own coroutine on the main thread and is not awaited, so
            // refreshRelations below can start before the stored message is updated.
            GlobalScope.launch(Dispatchers.Main) {
                when (response.code) {
                    30272 -> viewModel.confirmOrReject(msg, true)
                    30273 -> viewModel.confirmOrReject(msg, false)
                    else -> ErrorHandler.toastResult(response)
                }
                LogUtil.logError("RelationViewModel", "reject failed $response")
            }
        }

        else -> {
            GlobalScope.launch(Dispatchers.Main) {
                HandleFailureCoroutine(response)
            }
        }
    }
    viewModel.refreshRelations()
}
