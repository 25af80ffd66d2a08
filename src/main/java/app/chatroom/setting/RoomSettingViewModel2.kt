/*
 * Holds the state of a room's settings screen in LiveData: the room info, the list of allowed
 * message-type choices, and one-off events such as a newly set password. Each public operation
 * launches on viewModelScope. Except for password changes, it hands this view model to a helper
 * that reads roomId and roomInfo, sends the request and writes results back, often by editing
 * roomInfo in place and calling postRoomInfo. roomId must be assigned before any helper that reads
 * it runs.
 */
package app.chatroom.setting

import com.telvilia.vgo.R
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chatroom.roomcall.setPasswordCall
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.ui2.DialogClickOption
import app.ui2.DialogHelper
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomAllowIMTypeInfo
import com.telvilia.chatroom.repository.room.proto.SetPasswordReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import app.rtc.DispatchFunction0 as DialogCallback
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.Analytics

class RoomSettingViewModel2 : ViewModel() {
    private val roomInfoLive: MutableLiveData<RoomInfo> = MutableLiveData<RoomInfo>()

    /**
     * Read-only view of roomInfoLive, which changes only when postRoomInfo copies roomInfo into
     * it.
     */
    internal val roomInfoData : LiveData<RoomInfo> = roomInfoLive

    val loadingData get() = loadingLive
    internal val loadingLive = MutableLiveData<List<RoomAllowIMTypeInfo>>()

    val errorData get() = errorLive
    internal val errorLive = MutableLiveData<Long>()

    val eventData get() = eventLive
    /**
     * Typed Any? so one stream can hold different kinds of events; setRoomPassword posts the new
     * password string here.
     */
    internal val eventLive = MutableLiveData<Any?>()

    /**
     * Reading roomId before it is assigned throws UninitializedPropertyAccessException; the
     * allowed-type and room-update helpers both read it.
     */
    internal lateinit var roomId: String
    /**
     * The working copy of the room that helpers mutate in place; while it is null their edits are
     * skipped by safe calls and postRoomInfo publishes null.
     */
    internal var roomInfo: RoomInfo? = null

    fun refresh() {
        viewModelScope.launch {
            RefreshRoomInfoCoroutine(this@RoomSettingViewModel2).invoke()
        }
    }

    fun fetchRoomInfo(
        roomId: String,
        failCallback: () -> Unit,
        callback: (RoomInfo) -> Unit
    ) {
        viewModelScope.launch {
            CoroutineFetchRoomInfo(roomId, this@RoomSettingViewModel2, callback, failCallback).invoke()
        }
    }

    /**
     * Loads the room's password for its settings row: it is posted to eventData and handed to
     * [profileFailAction] (the password dialog opens with it); when it cannot be had,
     * [profileSuccessAction] runs instead.
     */
    @JvmName("fetchRoomPassword") fun fetchRoomInfo(
        roomId: String,
        profileSuccessAction: () -> Any?,
        profileFailAction: (String) -> Any?
    ) {
        viewModelScope.launch {
            passwordFetcher(roomId, this@RoomSettingViewModel2, { profileFailAction(it) }, { profileSuccessAction() })
        }
    }

    /** Sets which message types may be sent in the room; [callback] hears of success only. */
    fun setAllowIMMessageType(chatType: Byte, callback: SimpleResultCallback) {
        viewModelScope.launch {
            SetAllowIMMessageTypeCoroutine(chatType, this@RoomSettingViewModel2, callback).invoke()
        }
    }

    /** Loads the room's message-type choices (cached in loadingData); [callback] gets the list, or null. */
    fun getRoomAllowIMType(callback: ChatRoomActionLambda?) {
        viewModelScope.launch {
            allowIMTypeFetcher(this@RoomSettingViewModel2, callback)
        }
    }

    /**
     * Saves the room notice ([memo]) and the room name; a null value leaves that field unchanged.
     */
    fun updateRoomInfo(memo: String?, name: String?) {
        viewModelScope.launch {
            UpdateRoomInfoCoroutine(this@RoomSettingViewModel2, memo, name).invoke()
        }
    }

    /**
     * postValue lets this run from any thread; observers get the current roomInfo reference, and
     * several quick posts may reach them as only the last one.
     */
    fun postRoomInfo() {
        roomInfoLive.postValue(roomInfo)
    }

    /**
     * Removes the room's password: the room gets an empty one, which eventData then carries.
     */
    fun cancelPassword(roomId: String, simpleResultCallback: SimpleResultCallback) {
        setRoomPassword("", roomId, simpleResultCallback)
    }

    fun setRoomPassword(
        password: String,
        roomId: String,
        simpleResultCallback: SimpleResultCallback
    ) {
        viewModelScope.launch {
            val request = BaseRequest(SetPasswordReq(password, roomId))
            val result = com.facebook.imagepipeline.nativecode.b_2.o(
                Dispatchers.IO, "setPassword", { setPasswordCall(request) }
            )
            if (result is ApiSuccess<*>) {
                eventLive.postValue(password)
                simpleResultCallback.onSuccess()
            } else if (result is Failure) {
                // Failure code 40104 shows the app_lucky_bag_tips message and logs an analytics
                // event instead of reporting an error; neither callback method runs in this case.
                if (result.code == 40104) {
                    // With no activity available the same text is shown as a toast.
                    val activity = AppUtils.instanceRef?.get() as Activity?
                    if (activity != null) {
                        // Only show the dialog while the activity is still usable
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            DialogHelper.showMessageDialogFromRes(
                                activity,
                                R.string.app_lucky_bag_tips,
                                DialogClickOption(0),
                                false,
                                DialogCallback(8)
                            )
                        } else {
                            AppUtils.postShortToastRes(R.string.app_lucky_bag_tips)
                        }
                    } else {
                        AppUtils.postShortToastRes(R.string.app_lucky_bag_tips)
                    }
                    // Logged on both the dialog path and the toast path.
                    Analytics.logEvent("lucky_bag_cannot_lock_tips")
                } else {
                    // Other failure codes, like non-Failure results below, call onError with no
                    // error object and then toast the result.
                    simpleResultCallback.onError(null)
                    ErrorHandler.toastResult(result)
                }
            } else {
                simpleResultCallback.onError(null)
                ErrorHandler.toastResult(result)
            }
        }
    }
}
