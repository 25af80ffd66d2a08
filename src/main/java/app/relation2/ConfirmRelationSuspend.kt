/*
 * Confirms the relation request carried by an ApplySysMsg and updates the view model from the
 * result. The request is built from the message's type, owner id and external business id. On
 * success the message is marked confirmed and relations are reloaded. A Failure goes to
 * applySysMsgDeleteSuspend on the main thread, and any other result goes to handleResult.
 * refreshRelations runs last on every path and does not wait for the coroutines launched for
 * errors.
 */
package app.relation2

import app.chat.ui.ContactSelectWrapper
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.ConfirmRelationReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun confirmRelationSuspend(
    applySysMsg: ApplySysMsg,
    viewModel: RelationViewModel,
    viewModelScope: CoroutineScope
) {
    val typeValue = applySysMsg.type
    val targetUserId = applySysMsg.ownerId
    val externalBizId = applySysMsg.externalBizId
    val request = BaseRequest(ConfirmRelationReq(targetUserId, typeValue, externalBizId))
    when (val result = b_2.o(Dispatchers.IO, "ConfirmAndRejectRelationReq confirm") {
        confirmRelationReq(request)
    }) {
        is ApiSuccess -> {
            viewModel.confirmOrReject(applySysMsg, true)
            viewModel.reloadRelations()

        }

        is Failure -> {
            LogUtil.logError("ApplySysMsgViewModel", "confirm failed $result")
            // Failure handling is launched in GlobalScope, so cancelling viewModelScope does not
            // cancel it.
            GlobalScope.launch(Dispatchers.Main) {
                applySysMsgDeleteSuspend(
                    result,
                    viewModel,
                    applySysMsg,
                    ContactSelectWrapper(viewModel, applySysMsg, 2, false)
                )

            }
        }

        else -> {
            // Results that are neither success nor Failure go through handleResult on the main
            // thread in the caller's scope.
            viewModelScope.launch(Dispatchers.Main) {
                handleResult(result as ErrorResult, ContactSelectWrapper(viewModel, applySysMsg, 2, false))
            }
        }
    }
    // This runs straight after the when, so it can run before the launched error handling has
    // finished.
    viewModel.refreshRelations()
}
