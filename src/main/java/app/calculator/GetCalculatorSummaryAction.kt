/*
 * Fetches one room's calculator summary into the shared CalculatorViewModel. The room id is
 * wrapped in a RoomCalculatorReq inside a BaseRequest and passed to b_2.o with Dispatchers.IO and
 * the name getCalculatorSummary. On ApiSuccess the data is posted to summaryLiveData, which the
 * countdown constructor observes. Any other result goes to ErrorHandler.toastResult.
 */
package app.calculator

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import y8.GetCalculatorSummaryCall
import app.net.error.ApiSuccess

class GetCalculatorSummaryAction(
    private val roomId: String,
    private val viewModel: CalculatorViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val req = RoomCalculatorReq(this.roomId)
        val request = BaseRequest(req)
        when (val result = b_2.o(Dispatchers.IO, "getCalculatorSummary", GetCalculatorSummaryCall(request))) {
            is ApiSuccess -> {
                // The cast throws ClassCastException if the success data is not a
                // RoomCalculatorSummary.
                val summary = result.data as RoomCalculatorSummary
                // postValue hands the value to the main thread, so this can run on any thread.
                // Observers may see only the last of several quick posts.
                viewModel.summaryLiveData.postValue(summary)
            }
            else -> {
                ErrorHandler.toastResult(result)
            }
        }
    }
}
