/*
 * Keeps the user's current important-event notice in step with the server and exposes it through
 * LiveData. A pushed system notification reaching onReceiveMsg either calls fetchTellaRex right
 * away or, while an event is already held, only marks that more are waiting. fetchTellaRex checks
 * the response and passes supported events to onTellaRexChanged, which stores the event, posts it
 * and reports analytics for ids it has not just seen. updateTellaRexReadState acknowledges an
 * event, clears the held one and fetches again if more were waiting. currentEvent is the state all
 * of these read and write.
 */
package com.telvilia.vgo.module.home.imptevent

import app.ui.dispatch3.AnalyticsEvent
import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import com.telvilia.im.system.IMSystemMsgListener as ChatRoomMessageListener
import app.security.ChatRoomAppHolder
import com.telvilia.appbase.repository.tellarex.proto.AckOneReq
import com.telvilia.appbase.repository.tellarex.proto.SVipLeftDaysNotice
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import com.telvilia.net.request.entity.BaseRequest
import com.tencent.imsdk.v2.V2TIMMessage
import eventapi.ImportantEventApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil as Logger
import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import payload.EventPayload
import com.google.gson.Gson

object UserTellaRexNoticeMgr : ChatRoomMessageListener {

    private var lastEventId: Long = 0L
    /**
     * The event last passed to onTellaRexChanged, or null after a successful ack; its eventId
     * decides whether analytics fire, and its hasNext decides whether an ack leads to another
     * fetch.
     */
    private var currentEvent: UserTellaRex? = null

    private val eventLiveData = MutableLiveData<UserTellaRex?>()
    /**
     * Same instance as eventLiveData, so observers see every value posted by onTellaRexChanged,
     * including the null posted after an ack.
     */
    val lastEventLiveData: MutableLiveData<UserTellaRex?> = eventLiveData

    init {
        ChatRoomAppHolder.chatRoomAppInterface.messageCenter().addSystemTypeNotifyListener(14, this)
    }

    fun fetchTellaRex() {
        GlobalScope.launch(Dispatchers.Main) {
            val result = b_2.o(Dispatchers.IO, "get") {
                ImportantEventApi.get()
            }
            // Both eventType and eventId must be present; a response missing either is logged and
            // dropped without touching currentEvent.
            if (result is ApiSuccess) {
                val eventType = result.data.userTellaRexBody?.eventType
                if (eventType == null) {
                    Logger.error("UserTellaRexNoticeMgr", "eventType is null.")
                    return@launch
                }

                val eventId = result.data.userTellaRexBody?.eventId
                if (eventId == null) {
                    Logger.error("UserTellaRexNoticeMgr", "eventId is null.")
                    return@launch
                }

                when (eventType) {
                    // Types 0 through 6 are stored and posted; any other type is only logged, and
                    // the event held before stays in place.
                    0, 1, 2, 3, 4, 5, 6 ->
                        onTellaRexChanged(result.data.userTellaRexBody)
                    else -> {
                        Logger.warn("UserTellaRexNoticeMgr", "current version not supported notice type:$eventType")
                    }
                }
            } else {
                ErrorLogger.logFailure(result, result, "getTellaRex failed. ", "UserTellaRexNoticeMgr")
            }
        }
    }

    private fun handleSvipLeftDaysNotice(eventBody: String?) {
        try {
            val noticePayload =
                Gson().fromJson(
                    eventBody,
                    SVipLeftDaysNotice::class.java
                )
            // A buyType of 0 reports nothing; any other value is reported as its string, so
            // buyType 2 gives type "2".
            if (noticePayload.buyType != 0) {
                val event = AnalyticsEvent("impt_event_svip_notice", 7)
                event.putString("type", noticePayload.buyType.toString())
                event.report()
            }
        } catch (e: Exception) {
            Logger.error("UserTellaRexNoticeMgr", "parse eventBody Faield. ")
        }
    }

    private fun onTellaRexChanged(event: UserTellaRex?) {
        val previousEvent = currentEvent
        currentEvent = event

        // Posted every time, so observers also get repeats of the same event and the null after an
        // ack; postValue delivers on the main thread, and posts made before delivery collapse into
        // the last one.
        eventLiveData.postValue(event)
        // Analytics need a non-null event with a new id: previous id 7 and new id 7 skips them,
        // but once an ack has cleared the event to null, the same id 7 fires them again.
        if (event != null && event.eventId != previousEvent?.eventId) {
            Analytics.logEvent("impt_event_receive")

            // Types 2, 3 and 4 all parse the body for the buy type, and 3 and 4 each add their own
            // miss event; the other accepted types log only the receive event.
            when (event.eventType) {
                2 -> {
                    handleSvipLeftDaysNotice(eventBody = event.eventBody)
                }
                3 -> {
                    handleSvipLeftDaysNotice(eventBody = event.eventBody)
                    Analytics.logEvent("impt_event_svip_notice_miss_renew")
                }
                4 -> {
                    handleSvipLeftDaysNotice(eventBody = event.eventBody)
                    Analytics.logEvent("impt_event_svip_notice_miss_upgrade")
                }
            }
        }
    }

    /**
     * The eventId is not compared with currentEvent, so any successful ack clears whichever event
     * is held.
     */
    fun updateTellaRexReadState(eventId: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            val request = BaseRequest(AckOneReq(eventId))
            val result = b_2.o(
                Dispatchers.IO,
                "ackOne",
                {
                    ImportantEventApi.ackOne(request)
                }
            )
            if (result is ApiSuccess) {
                // Read hasNext before clearing the current event, because
                // onTellaRexChanged(null) drops the only reference to it.
                val autoAck = currentEvent?.hasNext ?: false
                onTellaRexChanged(null)

                if (autoAck) {
                    fetchTellaRex()
                }
            } else {
                ErrorLogger.logFailure(result, result, "ackOne failed. ", "UserTellaRexNoticeMgr")
            }
        }
    }

    override fun onReceiveMsg(customType: Int, message: String?, sendTimestamp: Long, originalMsg: V2TIMMessage) {
        Logger.info("UserTellaRexNoticeMgr", message.toString())
        try {
            val event =
                Gson().fromJson(
                    message,
                    PushedEventData::class.java
                )
            // A null or unknown eventMessageType is ignored; a null message makes Gson return
            // null, and reading its property throws into the catch below.
            if (event.eventMessageType == PushedEventData.TYPE_HAS_NEW_EVENT) {
                // While an event is held, no fetch is made now; setting hasNext defers the fetch
                // until updateTellaRexReadState acknowledges the held event.
                if (currentEvent != null) {
                    currentEvent?.hasNext = true
                } else {
                    fetchTellaRex()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logFailure(message, message, "parse data failed. ", "UserTellaRexNoticeMgr")
        }
    }

    data class PushedEventData(
        val eventMessageType: Int?
    ) : EventPayload {

        companion object {
            const val TYPE_HAS_NEW_EVENT = 0
        }
    }
}
