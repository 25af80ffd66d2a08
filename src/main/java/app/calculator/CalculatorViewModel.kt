/*
 * Holds the calculator state for one room and feeds it from two sources: pushed room messages of
 * notify type 11 and an on-demand summary request. Pushed start and end events set the running
 * flag, the summary and the wrapped ended event, and they add a text line to the room chat. The
 * summary request only updates the summary. roomId must be set for a room's pushed events to pass
 * the filter and for chat lines to be added.
 */
package app.calculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import analytics.Analytics
import y8.GetCalculatorSummaryCall
import app.util4.ErrorHandler
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util2.AppUtils.Companion.appContext
import chatroom.message.ChatRoomMessage
import chatroom.message.ChatRoomMessageCenter
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorEvent
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.selmeria.R
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalculatorViewModel : ViewModel(), RoomNotifyMsgListener {
    internal val runningLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val running: LiveData<Boolean> = runningLiveData

    val summaryLiveData: MutableLiveData<RoomCalculatorSummary> = MutableLiveData()
    val summary: LiveData<RoomCalculatorSummary> = summaryLiveData

    val eventLiveData: MutableLiveData<Event<RoomCalculatorEvent>> = MutableLiveData()
    val event: LiveData<Event<RoomCalculatorEvent>> = eventLiveData

    var roomId: String? = null

    /**
     * Registering in init and removing in onCleared keeps the registry from calling this view
     * model after it is cleared.
     */
    init {
        // 11: notify type of room calculator events
        ChatRoomMessageCenter.registry.addTypeNotifyListener(11, this)
    }

    fun fetchSummary(roomId: String) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared; a
        // failure only shows a toast through ErrorHandler.
        viewModelScope.launch {
            val request = BaseRequest(RoomCalculatorReq(roomId = roomId))
            // Posts the summary (the running flag's observers fetch it, so posting the flag here
            // would fetch again without end).
            when (val res = b_2.o(Dispatchers.IO, "getCalculatorSummary", GetCalculatorSummaryCall(request))) {
                is ApiSuccess -> summaryLiveData.postValue(res.data)
                else -> ErrorHandler.toastResult(res)
            }
        }
    }

    override fun onReceiveMsg(msgType: Int, roomId: String?, jsonData: String?) {
        if (msgType != 11 || jsonData == null) {
            return
        }
        // Messages for other rooms are ignored; if both roomId values are null, the message
        // passes.
        if (roomId != this.roomId) {
            return
        }
        // Any exception from parsing or handling is caught here, so a malformed message is skipped
        // instead of being thrown back to the registry.
        try {
            val event = Gson().fromJson(jsonData, RoomCalculatorEvent::class.java)
            LogUtil.debug("CalculatorViewModel", "handleReceiveRoomCalculatorEvent, eventType:${event.eventType}")
            when (event.eventType) {
                // started
                1 -> {
                    // postValue may be called from any thread and delivers on the main thread;
                    // quick successive posts can collapse into the last value.
                    runningLiveData.postValue(true)
                    event.roomCalculatorSummary?.let(summaryLiveData::postValue)
                    postEventMessage(event)
                }
                // ended
                10 -> {
                    runningLiveData.postValue(false)
                    postEventMessage(event)
                    // Only the ended event goes to eventLiveData, wrapped in a fresh Event.
                    eventLiveData.postValue(Event(event))
                    event.roomCalculatorSummary?.let { summary ->
                        summary.roomCalculator?.type?.let { type ->
                            Analytics.logEvent("calculator_end") {
                                putString("type", "$type")
                                if (type == 1) {
                                    // Uses the same price rule as the dialog logging: charmSum for
                                    // type 1, and team1Sum plus team2Sum otherwise.
                                    putLong(event.roomCalculatorSummary!!.charmSum, "price")
                                } else {
                                    putLong(event.roomCalculatorSummary!!.team1Sum + event.roomCalculatorSummary!!.team2Sum, "price")
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            a_2.t("handleReceiveRoomCalculatorEvent exception:", e.message, "CalculatorViewModel")
        }
    }

    /**
     * Turns an event into a chat line. A start names the operator, and an end names the operator
     * only when it was ended by a user, otherwise it uses the overtime text; a null operator name
     * becomes empty. Other event types and a null roomId add nothing.
     */
    fun postEventMessage(event: RoomCalculatorEvent) {
        val msg = when (event.eventType) {
            1 -> appContext.getString(R.string.chatroom_interactive_calculator_started, event.operateUserName ?: "")
            10 -> if (event.isEndedByUser) appContext.getString(R.string.chatroom_interactive_calculator_ended_by_switch, event.operateUserName ?: "") else appContext.getString(R.string.chatroom_interactive_calculator_ended_by_overtime)
            else -> null
        }
        msg?.let {
            val msg = ChatRoomMessage(type = 3, text = it)
            roomId?.let {
                ChatRoomMessageCenter.roomTextChat.addRoomMessage(msg, it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        ChatRoomMessageCenter.registry.removeTypeNotifyListener(11, this)
    }
}
