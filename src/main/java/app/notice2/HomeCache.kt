/*
 * Holds the current event list in memory and as LiveData, refetches it when a type 14 system
 * message with eventMessageType 0 arrives, and records analytics for newly seen events. Fetch and
 * acknowledge calls start jobs in GlobalScope on the main dispatcher. FetchEventListJob writes
 * back through updateEventList, and AckOneEventJob triggers another fetch on success. The listener
 * is registered on the object's first access.
 */
package app.notice2

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.security.ChatRoomAppHolder
import com.google.gson.Gson
import com.telvilia.appbase.repository.tellarex.proto.SVipLeftDaysNotice
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import com.telvilia.im.system.IMSystemMsgListener
import com.telvilia.vgo.module.home.imptevent.UserTellaRexNoticeMgr.PushedEventData
import com.tencent.imsdk.v2.V2TIMMessage
import app.im.IMHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.ui.dispatch3.AnalyticsEvent

private const val TAG = "UserTellaRexNoticeMgr"

object HomeCache : IMSystemMsgListener {

    /**
     * Epoch milliseconds of the last successful fetch, written by FetchEventListJob; 0 until one
     * has happened.
     */
    var lastFetchTime = 0L

    /**
     * Readable everywhere but replaced only through updateEventList, which also keeps the LiveData
     * in step.
     */
    var eventList = emptyList<UserTellaRex>()
        private set
    private val eventListLiveData = MutableLiveData<List<UserTellaRex>>()
    val publicEventLiveData: LiveData<List<UserTellaRex>> = eventListLiveData

    init {
        // Fails fast if the chat room app interface has not been initialized yet
        ChatRoomAppHolder.chatRoomAppInterface
        IMHolder.msgListener.addSystemTypeNotifyListener(14, this)
    }

    fun fetchEventList() {
        GlobalScope.launch(Dispatchers.Main) {
            FetchEventListJob().run()
        }
    }

    fun ackEvent(eventId: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            AckOneEventJob(eventId).run()
        }
    }

    fun updateEventList(events: List<UserTellaRex>) {
        val oldEvents = eventList
        val oldIds = oldEvents.map { event -> event.eventId }.toSet()
        eventList = events
        // postValue allows calls off the main thread; observers get the value later, while
        // eventList is already updated.
        eventListLiveData.postValue(events)

        // Diffs by eventId: with old ids {1, 2} and new events with ids 2 and 3, only event 3 is
        // logged, so refetching an unchanged list records nothing.
        val addedEvents = events.filter { event -> !oldIds.contains(event.eventId) }
        addedEvents.forEach { event ->
            Analytics.logEvent("impt_event_receive")
            when (event.eventType) {
                2,
                3,
                4 -> {
                    handleSvipNotice(event.eventBody)
                    if (event.eventType == 3) {
                        Analytics.logEvent("impt_event_svip_notice_miss_renew")
                    }
                    if (event.eventType == 4) {
                        Analytics.logEvent("impt_event_svip_notice_miss_upgrade")
                    }
                }
            }
        }
    }

    private fun handleSvipNotice(body: String?) {
        try {
            // A parse error or a null result throws and lands in the catch, so a bad body only
            // gets logged.
            val notice = Gson().fromJson(body, SVipLeftDaysNotice::class.java)
            if (notice.buyType != 0) {
                val analyticsEvent = AnalyticsEvent("impt_event_svip_notice", 7)
                analyticsEvent.putString("type", notice.buyType.toString())
                analyticsEvent.report()
            }
        } catch (e: Exception) {
            LogUtil.logError(TAG, "parse eventBody Faield. ")
        }
    }

    override fun onReceiveMsg(
        type: Int, data: String?, id: Long, originalMsg: V2TIMMessage?
    ) {
        LogUtil.debug(TAG, "$data")

        try {
            val imptEvent = Gson().fromJson(data, PushedEventData::class.java).eventMessageType
            // Any other eventMessageType is ignored.
            if (imptEvent == 0) {
                fetchEventList()
            }
        } catch (e: Exception) {
            a_2.t("parse data failed. ", data, TAG)
        }

    }
}
