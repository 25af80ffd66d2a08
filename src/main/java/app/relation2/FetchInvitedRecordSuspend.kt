/*
 * Fetches the user's invited special relation records and posts them on mutableMessage as apply
 * messages. Each record gets msgType 1 before it is converted, and a null list posts an empty
 * list. A non-empty list also logs an analytics event carrying its size. A Failure is toasted and
 * logged, and other results are only logged.
 */
package app.relation2

import analytics.Analytics
import app.util4.ErrorHandler
import app.ui.dispatch3.AnalyticsEvent
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.repository.RelationRepository
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.relation.proto.GetUserInvitedSpecialRelationRecordsReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchInvitedRecordSuspend(viewModel: RelationViewModel) {
    val request = BaseRequest(
        GetUserInvitedSpecialRelationRecordsReq(RelationRepository.specialRelationTypes)
    )
    when (
        val result = b_2.o(Dispatchers.IO, "getUserInvitedSpecialRelationRecords") {
            getUserInvitedSpecialRelationRecords(request)
        }
    ) {
        is ApiSuccess -> {
            LogUtil.info("RelationViewModel", "fetchRecord success: $result")
            val list =
                result.data.userInvitedSpecialRelationRecords
            viewModel.mutableMessage.postValue(
                list?.map {
                    // msgType is set on the record itself before conversion, so the objects in the
                    // response are changed as well.
                    it.msgType = 1
                    it.convertToApplyMsg()
                } ?: emptyList<Any>()
            )
            // The comparison is with true because list is nullable; a null or empty list skips the
            // event.
            if ((list?.isNotEmpty()) == true) {
                val event = AnalyticsEvent("rel_fetch_apply_msg", 7)
                event.putInt(list.size, "quantity")
                Analytics.logEvent(event)
            }
        }

        is Failure -> {
            ErrorHandler.toastResult(result)
            LogUtil.logError("RelationViewModel", "fetchRecord failed: $result")
        }

        else -> {
            LogUtil.logError("RelationViewModel", "fetchRecord failed: $result")

        }
    }
}
