/*
 * Sends one gift and reports the outcome: the extension launches SendGiftLambda in viewModelScope,
 * send calls GiftManager.sendGift for the single target user, and invoke posts Event(true) or
 * Event(false) to secondState, which lets an observer take each outcome once through
 * getContentIfNotHandled.
 */
package app.chatroom.newusergift

import app.util4.ErrorHandler
import app.event.Event
import app.gift.GiftManager
import app.log.LogUtil
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils

import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.vgo.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 发送礼物
 */
class SendGiftLambda(
    private val gift: SysGiftDto,
    private val userId: Long,
    private val message: String,
    private val viewModel: StateViewModel
) {
    suspend operator fun invoke() =
        when (val sendGiftResult = send()) {
            is ApiSuccess -> {
                viewModel.secondState.postValue(Event(true))
                LogUtil.debug("SendGiftDialogViewModel", "sendGift success")
            }

            is Failure -> {
                // Each listed code gets its own toast resource; 50197 and 50198 share one message
                // and 30034 uses a long toast, while unlisted codes are logged, not shown.
                when (sendGiftResult.code) {
                    50067 -> AppUtils.postShortToastRes(R.string.limit_reach_today)
                    50122 -> AppUtils.postShortToastRes(R.string.gift_ids_error)
                    50197 -> AppUtils.postShortToastRes(R.string.gift_count_invalid)
                    50198 -> AppUtils.postShortToastRes(R.string.gift_count_invalid)
                    30034 -> AppUtils.postLongToastRes(R.string.send_gift_banned_hint)
                    else -> ErrorLogger.logFailure(sendGiftResult, sendGiftResult, "sendGift failed: ", "SendGiftDialogViewModel")
                }
                // Posted after the toast or log for every Failure, so observers always learn the
                // send ended.
                viewModel.secondState.postValue(Event(false))
            }

            else -> {
                // Results that are neither ApiSuccess nor Failure get a generic toast and also
                // post false.
                ErrorHandler.toastResult(sendGiftResult)
                viewModel.secondState.postValue(Event(false))
                LogUtil.debug("SendGiftDialogViewModel", "sendGift failed: $sendGiftResult")
            }
        }

    /**
     * The quantity is 1L and the receiver list holds only userId; the other literal arguments are
     * passed as they stand.
     */
    private suspend fun send() =
        GiftManager.sendGift(gift.id, 1L, listOf(userId), 1, message, 1, false)
}

/**
 * Sends one [gift] to [userId] in room [roomId], in the view model's own scope; the outcome arrives
 * on secondState.
 */
fun StateViewModel.sendGift(gift: SysGiftDto, userId: Long, roomId: String) {
    viewModelScope.launch { SendGiftLambda(gift, userId, roomId, this@sendGift).invoke() }
}
