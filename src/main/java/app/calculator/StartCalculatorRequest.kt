/*
 * Starts a room calculator on the server and reports the outcome to the user as a toast.
 * startCalculatorRequest does the work, and StartCalculatorRequest wraps it as a suspend function
 * of CoroutineScope, the shape of a coroutine body.
 */
package app.calculator

import analytics.Analytics
import y8.StartCalculatorCall
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.selmeria.R
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * calculatorMode is sent as the minutes field. Two failure codes map to their own messages, one
 * for the game not being online and one for a game freeze, and every other result goes to
 * ErrorHandler.toastResult. The calculator_start event is logged after the request whatever its
 * result, with the type as text.
 */
suspend fun startCalculatorRequest(roomId: String, calculatorMode: Int, calculatorType: Int) {
    val startCalculatorRequest = RoomCalculatorReq(roomId = roomId, minutes = calculatorMode, roomCalculatorType = calculatorType)
    val baseRequest = BaseRequest(startCalculatorRequest)
    when (val res = b_2.o(Dispatchers.IO, "startCalculator", StartCalculatorCall(baseRequest))) {
        is ApiSuccess -> AppUtils.postShortToastRes(R.string.chatroom_interactive_calculator_start_success)
        is Failure -> when (res.code) {
            40058 -> AppUtils.postShortToastRes(R.string.common_game_not_online)
            40110 -> AppUtils.postShortToastRes(R.string.chatroom_interactive_calculator_game_freeze)
            else -> ErrorHandler.toastResult(res)
        }
        else -> ErrorHandler.toastResult(res)
    }
    Analytics.logEvent("calculator_start") {
        putString("type", calculatorType.toString())
    }
}

/**
 * The start request as a coroutine body: starts the calculator of [roomId] for [minutes] minutes
 * in [calculatorType]. The last argument (null where it is built) is not kept.
 */
class StartCalculatorRequest(
    private val roomId: String,
    private val minutes: Int,
    private val calculatorType: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the request runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        startCalculatorRequest(roomId, minutes, calculatorType)
    }
}
