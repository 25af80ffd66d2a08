/*
 * Throttles two room operations through shared companion state. A call within 4000 ms of the last
 * accepted one is logged and rejected. Otherwise the time is recorded and the request is launched
 * on GlobalScope, so it is not tied to any screen.
 */
package app.room.panel

import android.os.SystemClock
import app.log.LogUtil
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val TAG = "RoomFunctionsPanelViewModel"

class RoomOperationViewModel : ViewModel() {

    companion object {
        // Time of the last accepted operation, used to throttle requests
        @JvmField
        var lastOperateTime: Long = 0L

        // Reset once a room mode request has finished
        @JvmField
        var operating: Boolean = false

        @JvmStatic
        fun operateRoomOne(roomId: String): Boolean {
            // elapsedRealtime keeps counting during sleep and ignores wall-clock changes; both
            // operations share lastOperateTime, so an accepted call to either one blocks the other
            // for 4000 ms.
            if (SystemClock.elapsedRealtime() - lastOperateTime <= 4000L) {
                LogUtil.debug(TAG, "operate too often")
                return false
            }
            lastOperateTime = SystemClock.elapsedRealtime()
            GlobalScope.launch {
                diceFunRequest(roomId)
            }
            return true
        }

        @JvmStatic
        fun operateRoomTwo(roomId: String): Boolean {
            if (SystemClock.elapsedRealtime() - lastOperateTime <= 4000L) {
                LogUtil.debug(TAG, "operate too often")
                return false
            }
            lastOperateTime = SystemClock.elapsedRealtime()
            GlobalScope.launch {
                drawFunRequest(roomId)
            }
            return true
        }
    }
}
