/*
 * Sends a request to create a finger-guessing round for a room, user and gift, then routes the
 * outcome. Success calls onSuccess(true) and failure code 50209 calls onSuccess(false). Code 50211
 * shows a toast and reloads the gifts. Every other result is only logged.
 */
package app.jallavio

import androidx.lifecycle.viewModelScope
import app.ixtatix.createFingerGuessingGame
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.jallavio.proto.CreateFingerGameReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

suspend fun createFingerGameRoutine(
    roomId: Int,
    userId: Long,
    giftId: String,
    onSuccess: (Boolean) -> Unit,
    viewModel: FingerGuessingViewModel
) {
    val req = BaseRequest(
        CreateFingerGameReq(roomId, userId, giftId)
    )
    // The request is built once outside the lambda, and the returned result is then matched by its
    // type.
    val result = b_2.o(Dispatchers.IO, "createFingerGuessingGame") { createFingerGuessingGame(req) }
    when (result) {
        is ApiSuccess -> {
            onSuccess(true)
        }

        is Failure -> {
            when (result.code) {
                50211 -> {
                    AppUtils.postShortToastRes(R.string.finger_in_pk_toast)
                    // The gift reload runs in a new coroutine on the view model's own scope, so
                    // this routine returns without waiting for it.
                    viewModel.viewModelScope.launch {
                        viewModel.fetchGiftsCoroutine()
                    }
                }

                50209 -> {
                    onSuccess(false)
                }

                else -> {
                    // Other failure codes are only logged, and the caller gets no callback, so
                    // anything waiting on onSuccess stays as it was.
                    ErrorLogger.logFailure(result, result, "createRound failed: ", "JallaVioViewModel")
                }
            }
        }

        else -> {
            // A result that is neither ApiSuccess nor Failure is logged the same way, and
            // onSuccess is not called.
            ErrorLogger.logFailure(result, result, "createRound failed: ", "JallaVioViewModel")
        }
    }
}
