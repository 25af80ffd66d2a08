/*
 * Accepts an apply message by sending a confirm request built from its relation type, owner id and
 * external business id, then routes the result. Success marks the card accepted through the view
 * model. A Failure is logged and passed to handleApplyResultAction on the main thread. Any other
 * result goes to handleResult.
 */
package apply.notice

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.ConfirmRelationReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.relation.SpecialRelationService
import app.network.ServiceFactory
import app.dispatch3.MultiActionHolder
import app.log.LogUtil
import com.facebook.imagepipeline.nativecode.b_2
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.relation2.handleResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun acceptApplyAction(msg: ApplySysMsg, viewModel: ApplyCardViewModel) {
    val ownerId = msg.ownerId
    val targetId = msg.targetId
    val msgType = msg.msgType
    val type = msg.type
    val eventType = msg.eventType
    LogUtil.info(
        "ApplySysMsgViewModel",
        "Try to accept applying. ownerId:$ownerId, targetId:$targetId, msgType:${msgType}, type: $type, eventType:$eventType",
    )

    val req = ConfirmRelationReq(
        relationType = msg.type,
        ownerId = msg.ownerId,
        externalBizId = msg.externalBizId,
    )
    val request = BaseRequest(req)
    val result = b_2.o(Dispatchers.IO, "ConfirmAndRejectRelationReq confirm") {
        ServiceFactory.createService(SpecialRelationService::class.java).confirm(request)
    }
    // Built before the result is checked so that both error paths share it; the success path does
    // not use it.
    val actionHolder = MultiActionHolder(viewModel, 15, msg)
    when (result) {
        is ApiSuccess -> {
            viewModel.acceptCard(msg, true)
        }

        is Failure -> {
            LogUtil.logError("ApplySysMsgViewModel", "confirm failed $result")
            // This is launched rather than awaited, so acceptApplyAction returns before the
            // failure is handled.
            GlobalScope.launch(Dispatchers.Main) {
                handleApplyResultAction(result, viewModel, msg, actionHolder)
            }
        }

        else -> {
            handleResult(result as ErrorResult, actionHolder)
        }
    }
}
