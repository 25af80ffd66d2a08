/*
 * Submits a user report for a chat message, a room message or mic speaking, choosing the request
 * shape from the message's report content type. The call result then drives success analytics, the
 * dialog's loading and dismiss state, and the toast shown. It runs as a suspend lambda body, so
 * launching it with a scope starts the whole submit flow.
 */
package app.report2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.ui.dispatch3.AnalyticsEvent
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.network.ServiceFactory
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.o
import com.telvilia.appbase.R
import com.telvilia.appbase.repository.report.proto.ReportMessageReq
import com.telvilia.appbase.repository.report.proto.ReportMicSpeakingReq
import com.telvilia.appbase.repository.report.ReportService
import app.report2.ReportReason as PrinoLiaFragment
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * Keeps the reported data, the chosen reason and the dialog it updates; submit touches the dialog
 * only after the request finishes.
 */
internal class SubmitReportContinuation(
    private val message: MessageReportData,
    private val target: PrinoLiaFragment,
    private val dialog: ReportFragment,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(message: MessageReportData, target: PrinoLiaFragment, dialog: ReportFragment, completion: Continuation<*>?) : this(message, target, dialog)

    /**
     * The scope argument is ignored; all work happens in submit.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        submit()
    }

    internal suspend fun submit() {
        // Scene 1 reports by message id, scene 2 by message sequence plus room id, and scene 3 by
        // target user id; any other value becomes a local failure without a request.
        val scene = message.reportContentType
        val result = when (scene) {
            3 -> {
                // A missing target user id is sent as -1 rather than leaving the field out.
                val request = ReportMicSpeakingReq(
                    targetUserId = message.targetUserId ?: -1L,
                    content = message.reason,
                    tipOffTypeId = target.type,
                )
                val baseRequest = BaseRequest(request = request)
                Dispatchers.IO.o("reportMicVoice") {
                    ServiceFactory.createService(ReportService::class.java).reportMicSpeaking(baseRequest)
                }
            }

            1 -> {
                // Scenes 1 and 2 share the same request type; missing ids go out as empty strings
                // and the scene number is repeated in the body.
                val request = ReportMessageReq(
                    msgId = message.messageId ?: "",
                    targetUid = message.targetUserShortId,
                    messageType = target.type,
                    scene = 1,
                )
                val baseRequest = BaseRequest(request = request)
                Dispatchers.IO.o("reportC2CMessage") {
                    ServiceFactory.createService(ReportService::class.java)?.reportMessage(baseRequest)
                }
            }

            2 -> {
                val request = ReportMessageReq(
                    msgSeq = message.msgSeq ?: "",
                    targetUid = message.targetUserShortId,
                    chatRoomId = message.roomId ?: "",
                    messageType = target.type,
                    scene = 2,
                )
                val baseRequest = BaseRequest(request = request)
                Dispatchers.IO.o("reportRoomMessage") {
                    ServiceFactory.createService(ReportService::class.java)?.reportMessage(baseRequest)
                }
            }

            else -> {
                // Unsupported scene is handled as a failure
                Failure(
                    cause = Exception("Unsupported scene"),
                )
            }
        }
        // Besides success and failure, any other result kind falls to the last branch.
        when (result) {
            is ApiSuccess<*> -> {
                if (scene == 2) {
                    // Analytics get the reason's string form, while requests carry its type field.
                    AnalyticsEvent("r_msg_report_suc", 7).apply {
                        putString("type", target.toString())
                    }.report()
                } else if (scene == 1) {
                    // Message types 1 and 2 swap places in the analytics code, so type 2 reports
                    // "1" and type 1 reports "2"; unknown types report "0".
                    val code = when (message.messageType) {
                        0 -> "0"
                        2 -> "1"
                        1 -> "2"
                        3 -> "3"
                        else -> "0"
                    }
                    AnalyticsEvent("im_msg_report_suc", 7).apply {
                        putString("type", target.toString())
                        putString("code", code)
                    }.report()
                } else if (scene == 3) {
                    AnalyticsEvent("r_report_mic_speak_suc", 7).apply {
                        putString("type", target.toString())
                    }.report()
                }

                // Only success closes the dialog, and the loading state is cleared first.
                dialog.hideLoading()
                dialog.dismissDialog()
                AppUtils.postShortToastRes(R.string.report_success_tips)
            }

            is Failure -> {
                // Codes 30295 and 10004 show their own tips and skip error logging; other codes
                // are logged and toasted generically.
                when (result.code) {
                    30295 -> {
                        AppUtils.postShortToastRes(R.string.message_report_sensitive_word_tip)
                    }

                    10004 -> {
                        AppUtils.postShortToastRes(R.string.sensitive_phrase_tip)
                    }

                    else -> {
                        ErrorHandler.logError(result, "CommonReportBottomDialog", "submitReport")
                        ErrorHandler.toastResult(result)
                    }
                }
                // On failure the dialog stays open with loading cleared.
                dialog.hideLoading()
            }

            else -> {
                dialog.hideLoading()
                ErrorHandler.logError(result, "CommonReportBottomDialog", "submitReport")
                ErrorHandler.toastResult(result)
            }
        }
    }

}
