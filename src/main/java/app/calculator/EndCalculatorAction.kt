/*
 * Ends the calculator for one room. The room id is wrapped in a RoomCalculatorReq inside a
 * BaseRequest and passed to b_2.o with Dispatchers.IO and the name endCalculator. An ApiSuccess
 * result shows a short toast from a string resource. Any other result is passed to
 * ErrorHandler.toastResult. The scope argument is not read.
 */
package app.calculator

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import y8.EndCalculatorCall
import app.net.error.ApiSuccess
import app.util2.AppUtils

class EndCalculatorAction(private val roomId: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val req = RoomCalculatorReq(this.roomId)
        val request = BaseRequest(req)
        when (val result = b_2.o(Dispatchers.IO, "endCalculator", EndCalculatorCall(request))) {
            is ApiSuccess -> {
                AppUtils.postShortToastRes(2131886510)
            }
            else -> {
                ErrorHandler.toastResult(result)
            }
        }
    }
}
