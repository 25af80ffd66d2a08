/*
 * Turns the current room's voice media off and back on as conditions come and go. startVelnevan
 * records a condition type for the current room and, if media is still on, doVelnevan leaves the
 * channel and stops the engine. endVelnevan removes a type, and once none remain cancelVelnevan
 * rejoins the channel. markAlone and markNotAlone stamp the alone time, arm or cancel the delayed
 * check task, and end condition type 1. Every state change runs under lock; nested calls re-enter
 * the same monitor. stateLiveData posts the condition type and room when media goes off and an
 * empty event when it comes back.
 */
package app.velnevan

import android.os.Handler
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import roomstate.RoomState as ChatRoomManager
import app.chatroom.reception.RoomNotifyListener
import app.countdown.DelayedTask
import app.createroom.ui.RoomEventListener
import app.event.Event
import app.log.LogUtil
import app.periodic.VelnevanListener
import app.threading.HandlerThreads
import com.telvilia.chatroom.manager.controller.media.velnevan.ConditionChangedListener

class MediaVelnevanWatchDog : ConditionChangedListener {
    val micEmptyWatcher = MicEmptyConditionWatcher()
    val activityInactiveWatcher = InactiveConditionWatcher()

    /**
     * Guards currentData and the velnevan fields; every state change below holds it.
     */
    val lock = Any()
    /**
     * While null, every method below does nothing. Each method also acts only when its roomId
     * equals this data's roomId.
     */
    var currentData: MediaVelnevanWatchData? = null
    /**
     * markAlone arms the delayed check only while this is non-zero; nothing in this class sets it.
     */
    var backgroundTime: Long = 0
    val handler: Handler = HandlerThreads.getBackgroundHandler()

    val throttleTimeoutTask = DelayedTask(17, this)
    /**
     * Equals 1,200,000 ms. markAlone adds 10 s, so the check fires after 1,210,000 ms.
     */
    var velnevanTimeoutMillis = 20 * 60 * 1000L

    var velnevanSession: VelnevanListener? = null
    /**
     * Set when media goes off. cancelVelnevan reports the elapsed time from it, but only while
     * velnevanSession is set.
     */
    var velnevanStartTime: Long = 0L


    val stateLiveData = MutableLiveData<Event<Pair<Int, String>?>>()
    val stateLiveDataView: MutableLiveData<Event<Pair<Int, String>?>> = stateLiveData

    /**
     * The room whose media was turned off ([stateLiveData]: condition type and room id); screens
     * offer to resume it.
     */
    val resumeFailedEvent: MutableLiveData<Event<Pair<Int, String>?>>
        get() = stateLiveData

    val seatEventTask: RoomEventListener = RoomEventListener(4, this)

    /** The alone-timeout check armed by markAlone (throttleTimeoutTask). */
    val checkTask: DelayedTask
        get() = throttleTimeoutTask

    /** The inactive-activity condition watcher (activityInactiveWatcher). */
    val inactiveWatcher: InactiveConditionWatcher
        get() = activityInactiveWatcher

    /** The room session's inactivity watch ([activityInactiveWatcher]) that the room screen observes. */
    val roomSession: InactiveConditionWatcher
        get() = activityInactiveWatcher

    fun markAlone(roomId: String, logMsg: String?) = markAlone(this, roomId, logMsg)

    fun markNotAlone(roomId: String, logMsg: String?) = markNotAlone(this, roomId, logMsg)
    val activityWatchTask = RoomNotifyListener(1, this)

    /**
     * Rejoins only when media was economized, the saved channel equals the channel in the current
     * room info, and both room id and seat mode are known. For example, media turned off at
     * elapsed 1,000 and restored at 61,000 reports a time of 60,000.
     */
    fun cancelVelnevan() {
        LogUtil.info(TAG, "cancelVelnevanMedia")
        synchronized(lock) {
            val roomState = ChatRoomManager.roomStore.roomState
            val roomId = roomState.roomId
            val seatMode = ChatRoomManager.seatModeType
            currentData?.apply {
                if (hasEconomized && channelId != null && channelId == roomState.roomInfo?.channelId && roomId != null && seatMode != null) {
                    LogUtil.info(TAG, "cancelVelnevanMedia start join channel. channelId: $channelId")
                    val joined = ChatRoomManager.dataSource.joinRoomChannel(null, channelId, roomId, seatMode)
                    LogUtil.info(TAG, "cancelVelnevanMedia join channel result $joined")
                    // A non-zero join result leaves only the apply block. The data stays
                    // economized and no event is posted; the lock is still released when the
                    // synchronized block ends.
                    if (joined != 0) return@apply
                    hasEconomized = false
                    stateLiveData.postValue(Event(null))
                    // Duration is measured from velnevanStartTime set in doVelnevan.
                    if (velnevanSession != null) {
                        val delay = SystemClock.elapsedRealtime() - velnevanStartTime
                        val event = AnalyticsEvent("media_velnevan_end", 7)
                        event.putLong(delay, "time")
                        event.report()
                    }
                }
            }
        }
    }

    /**
     * Acts only when the data source is still on the saved channel and media is not yet
     * economized. The observer is told before the channel is left, the engine is stopped, and then
     * the flag, the start time and the event are set.
     */
    fun doVelnevan(conditionType: Int, roomId: String) {
        synchronized(lock) {
            currentData?.apply {
                val hasEconomizedLocal = hasEconomized
                val dataSource = ChatRoomManager.dataSource
                LogUtil.info(
                    TAG,
                    "doVelnevanMedia. hasEconomized:$hasEconomizedLocal, curChannel:${dataSource.currentChannelId}" +
                            " , economizedChannel:$channelId"
                )
                if (dataSource.currentChannelId == channelId && !hasEconomized) {
                    ChatRoomManager.channelObserver.onLeaveChannel()
                    LogUtil.info("ChatRoomBase", "[${dataSource.tag}] leaveChannel")
                    dataSource.leaveChannel()
                    dataSource.getEngine().stop()
                    LogUtil.info(TAG, "doVelnevanMedia completed")
                    hasEconomized = true
                    velnevanStartTime = SystemClock.elapsedRealtime()
                    stateLiveData.postValue(Event(Pair(conditionType, roomId)))

                    if (this@MediaVelnevanWatchDog.velnevanSession != null) {
                        Analytics.logEvent("media_velnevan_start")
                    }
                }
            }
        }
    }

    /**
     * Resumes only when this type was actually recorded, media is economized and no other type
     * remains. For example, with the list [1, 2], ending 1 leaves [2] and changes nothing; ending
     * 2 empties the list and calls cancelVelnevan.
     */
    fun endVelnevan(conditionType: Int, roomId: String) {
        synchronized(lock) {
            currentData?.apply {
                LogUtil.info(TAG, "endVelnevan. hasEconomized:$hasEconomized, conditionType:$conditionType, roomId: $roomId")
                if (roomId == this.roomId) {
                    val remove = economizedConditionTypeList.remove(conditionType)
                    if (hasEconomized && remove) {
                        if (economizedConditionTypeList.isEmpty()) {
                            cancelVelnevan()
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the condition type without duplicates even when already economized, so endVelnevan
     * must remove every type before media resumes.
     */
    fun startVelnevan(conditionType: Int, roomId: String) {
        // doVelnevan may decline because of a channel mismatch, yet the type stays recorded. The
        // nested synchronized on the same lock re-enters it without blocking.
        synchronized(lock) {
            currentData?.apply {
                LogUtil.info(
                    TAG,
                    "startVelnevan. hasEconomized:$hasEconomized, conditionType:$conditionType, roomId: $roomId"
                )
                if (roomId == this.roomId) {
                    if (!economizedConditionTypeList.contains(conditionType)) {
                        economizedConditionTypeList.add(conditionType)
                    }
                    if (!hasEconomized) {
                        doVelnevan(conditionType, roomId)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "MediaVelnevanWatchDog"

        @JvmField
        var instance: MediaVelnevanWatchDog? = null

        /** The shared watchdog, created on first use. */
        @JvmStatic
        fun getInstance(): MediaVelnevanWatchDog {
            // The null check is repeated under the class lock, so concurrent first calls create
            // only one watchdog.
            if (instance == null) {
                synchronized(MediaVelnevanWatchDog::class.java) {
                    if (instance == null) {
                        instance = MediaVelnevanWatchDog()
                    }
                }
            }
            return instance!!
        }

        /** The shared watchdog ([getInstance]). */
        @JvmStatic
        fun get(): MediaVelnevanWatchDog = getInstance()


        /**
         * Only the first call for the current room stamps the alone time; repeated calls keep the
         * earlier stamp. Each stamp made while backgroundTime is non-zero replaces any pending
         * check with one delayed by the timeout plus 10 s.
         */
        fun markAlone(watchDog: MediaVelnevanWatchDog, roomId: String, logMsg: String?) {
            val backgroundTime = watchDog.backgroundTime
            LogUtil.info(TAG, "markAlone, roomId:${roomId}, logMsg:${logMsg}, backgroundTime: $backgroundTime")
            synchronized(watchDog.lock) {
                watchDog.currentData?.let {
                    if (it.roomId == roomId && it.aloneTime == 0L) {
                        it.aloneTime = SystemClock.elapsedRealtime()

                        if (watchDog.backgroundTime != 0L) {
                            watchDog.handler.removeCallbacks(watchDog.throttleTimeoutTask)
                            watchDog.handler.postDelayed(watchDog.throttleTimeoutTask, watchDog.velnevanTimeoutMillis + 10 * 1000)
                        }
                    }
                }
            }
        }

        /**
         * Acts only after markAlone has stamped the room. It cancels the pending check and ends
         * condition type 1, which may resume media, before clearing the alone time.
         */
        fun markNotAlone(watchDog: MediaVelnevanWatchDog, roomId: String, logMsg: String?) {
            LogUtil.info(TAG, "markNotAlone roomId: $roomId, logMsg:$logMsg")
            synchronized(watchDog.lock) {
                watchDog.currentData?.let {
                    if (it.roomId == roomId && it.aloneTime != 0L) {
                        watchDog.handler.removeCallbacks(watchDog.throttleTimeoutTask)
                        watchDog.endVelnevan(1, roomId)
                        it.aloneTime = 0L
                    }
                }
            }
        }
    }

    /** Listens to the watchdog's media economizing; kept in velnevanSession. */
    interface OnEconomizedListener
}
