/*
 * Rejects an apply message by sending a reject request with its relation type, owner id and
 * external business id. On success it records the rejection locally: it marks the message rejected
 * and read, saves it and posts the card list again. A Failure goes to rejectFailAction and any
 * other result is logged. Both are launched on the main thread, so this function does not wait for
 * them.
 */
package apply.notice

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.RejectRelationReq
import com.telvilia.net.request.entity.BaseRequest
import logging.ErrorLogger
import com.telvilia.appbase.repository.relation.SpecialRelationService
import app.network.ServiceFactory
import app.db.AppDatabaseHolder
import app.log.LogUtil
import com.facebook.imagepipeline.nativecode.b_2
import app.net.error.ApiSuccess
import app.net.error.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun rejectApplyAction(msg: ApplySysMsg, viewModel: ApplyCardViewModel) {
    val ownerId = msg.ownerId
    val targetId = msg.targetId
    val msgType = msg.msgType
    val type = msg.type
    val eventType = msg.eventType
    LogUtil.info(
        "ApplySysMsgViewModel",
        "Try to reject applying. ownerId:$ownerId, targetId:$targetId, msgType:${msgType}, type: $type, eventType:$eventType",
    )

    val req = RejectRelationReq(
        relationType = msg.type,
        ownerId = msg.ownerId,
        externalBizId = msg.externalBizId,
    )
    val request = BaseRequest(req)
    val result = b_2.o(Dispatchers.IO, "ConfirmAndRejectRelationReq reject") {
        ServiceFactory.createService(SpecialRelationService::class.java).reject(request)
    }
    when (result) {
        is ApiSuccess -> {
            msg.reject()
            msg.hasRead = true
            AppDatabaseHolder.ensureInitialized()
            // updateRows is only logged; a count of zero does not change the flow.
            val updateRows = AppDatabaseHolder.database!!.applySysMsgDao().update(msg)
            // Posts the same list again so that cardsState observers run and show the updated
            // message.
            viewModel.cardsState.postValue(viewModel.cardsState.value)
            LogUtil.info("ApplySysMsgViewModel", "reject success. updateRows: $updateRows")
        }

        is Failure -> {
            GlobalScope.launch(Dispatchers.Main) {
                rejectFailAction(result, msg, viewModel)
            }
        }

        else -> {
            GlobalScope.launch(Dispatchers.Main) {
                ErrorLogger.logFailure(result, result, "reject failed ", "ApplySysMsgViewModel")
            }
        }
    }
}
