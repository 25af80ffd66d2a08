/*
 * Runs the two seat-privilege network calls as extensions of SeatPrivilegeViewModel. Each builds a
 * BaseRequest, runs the chatroom call through b_2.o on Dispatchers.IO, and branches on whether the
 * ApiResult is ApiSuccess. A successful status change reloads data through loadData. A successful
 * privilege fetch publishes its list and a timestamp to the view model's state.
 */
package app.jaltarex

import android.os.SystemClock
import app.log.LogUtil
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.jaltarex.proto.ChangeJaltaRexStatusReq
import com.telvilia.chatroom.repository.jaltarex.proto.GetSystemPrivilegeListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import kotlinx.coroutines.Dispatchers

internal suspend fun SeatPrivilegeViewModel.submitJaltaRexStatus(status: Int, callback: () -> Unit) {
    val req = BaseRequest(ChangeJaltaRexStatusReq(status))
    val result = b_2.o(Dispatchers.IO, "changeJaltaRexStatus") {
        chatroom.jaltarex.changeJaltaRexStatus(req)
    }
    if (result is ApiSuccess) {
        LogUtil.info("JaltaRexViewModel", "changeJaltaRexStatus success: $result")
        loadData()
    } else {
        LogUtil.logError("JaltaRexViewModel", "changeJaltaRexStatus failed: $result")
    }
    // The callback runs after both the success and the failure branch, and on success only after
    // loadData, so callers can clear their loading UI either way.
    callback()
}

internal suspend fun SeatPrivilegeViewModel.fetchPrivileges() {
    val req = BaseRequest(
        GetSystemPrivilegeListReq(16),
        userEnv = UserEnvProvider.getUserEnv()
    )
    when (val result = b_2.o(Dispatchers.IO, "getJaltaRexPrivilegeList") {
        chatroom.jaltarex.getJaltaRexPrivilegeList(req)
    }) {
        is ApiSuccess -> {
            val input = result.data.privileges
            // A missing list leaves the previous LiveData value and expireBaseMillis untouched.
            if (input != null) {
                privilegesLiveData.postValue(input)
                // elapsedRealtime is monotonic, so durations measured later from this base ignore
                // wall-clock changes.
                expireBaseMillis = SystemClock.elapsedRealtime()
            }
        }
        else -> LogUtil.logError("JaltaRexViewModel", "fetchPrivileges failed: $result")
    }
}
