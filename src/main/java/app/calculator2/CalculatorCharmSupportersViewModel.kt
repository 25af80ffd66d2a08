/*
 * Loads the supported-info for one user in one room and publishes the charm user and the
 * supporters list through read-only LiveData. The caller must set userId and roomId before calling
 * fetchSupporters. Each call launches its own request in viewModelScope, and that request is
 * cancelled when the ViewModel is cleared. Results are posted, so observers receive them on the
 * main thread.
 */
package app.calculator2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calculator.repository.getCalculatorSupportedInfo
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.showFailure
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorCharmSupportedInfo
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorUser
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch

class CalculatorCharmSupportersViewModel : ViewModel() {

    /**
     * Set by the fragment; both ids are needed before any request is sent.
     */
    var userId: Long? = null
    var roomId: String? = null

    private val charmUserData = MutableLiveData<RoomCalculatorUser>()
    val charmUser: LiveData<RoomCalculatorUser> = charmUserData

    private val supportersData = MutableLiveData<List<RoomCalculatorUser>>()
    val supporters: LiveData<List<RoomCalculatorUser>> = supportersData

    /**
     * The callback may be null for a load that has no refresh indicator to end.
     */
    fun fetchSupporters(callback: SimpleResultCallback?) {
        // Fetching does nothing until both ids are set, and the callback then gets
        // onError(null).
        val userId = userId ?: run { callback?.onError(null); return }
        val roomId = roomId ?: run { callback?.onError(null); return }
        // Calls are not merged, so when two requests overlap, the one that finishes last sets the
        // values.
        viewModelScope.launch {
            val result = getCalculatorSupportedInfo(
                BaseRequest(
                    RoomCalculatorReq(
                        roomId = roomId,
                        userId = userId
                    )
                )
            )
            if (result is ApiSuccess) {
                // The success data is cast to RoomCalculatorCharmSupportedInfo without a type
                // check.
                val supportedInfo = result.data as RoomCalculatorCharmSupportedInfo
                val charmUser = supportedInfo.charmUser
                // A missing charm user leaves the header showing the earlier value.
                if (charmUser != null) {
                    charmUserData.postValue(charmUser)
                }
                // A missing list keeps the earlier rows, but an empty list is posted and shows the
                // empty view.
                if (supportedInfo.supporters != null) {
                    supportersData.postValue(supportedInfo.supporters ?: emptyList())
                }
                // Success is reported even when both fields were missing.
                callback?.onSuccess()
                LogUtil.debug("CalculatorCharmSupportersViewModel", "getCalculatorSupportedInfo success")
            } else {
                // The failure is shown through showFailure, and any refresh callback gets
                // onError(null).
                result.showFailure()
                callback?.onError(null)
                LogUtil.logError("CalculatorCharmSupportersViewModel", "getCalculatorSupportedInfo failed")
            }
        }
    }

}
