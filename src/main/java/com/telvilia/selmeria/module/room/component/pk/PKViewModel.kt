/*
 * Receives room PK notifications of type 13 as JSON, parses each into a PkEvent and acts only on
 * those whose room matches roomId. Progress events patch the held PkSummary's scores, republish it
 * through summary and push the scores into the PkComponent reached through componentListener. End
 * events hide both widgets, show PkResultDialog, report analytics and clear the summary. When
 * progress arrives with no summary or a different pkId, loadPkSummary runs PkSummaryFetcher unless
 * pkLoaded is set. roomId must be set before the first notification, and the listener registered
 * in init is removed in onCleared.
 */
package com.telvilia.selmeria.module.room.component.pk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.dispatch3.AnalyticsEvent
import app.chatroom.pk.PkSummaryFetcher
import pk.elrarix.PkResultDialog
import app.log.LogUtil
import app.login.LocalUserRepository
import app.status.SwitchObserver
import chatroom.message.ChatRoomMessageCenter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.pk.proto.PkEvent
import com.telvilia.chatroom.repository.pk.proto.PkSummary
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import kotlinx.coroutines.launch
import network.proxy.NetworkMonitor

class PKViewModel : ViewModel(), RoomNotifyMsgListener {

    /**
     * Written with postValue, so writes may come from any thread; observers get only the latest
     * value once the main thread runs.
     */
    private val mutableSummary = MutableLiveData<PkSummary?>()
    val summary : LiveData<PkSummary?> = mutableSummary
    private val notifyObserver = SwitchObserver(1, this)
    /**
     * When true, handleGameProgress skips loadPkSummary even if the summary is missing or belongs
     * to another PK.
     */
    var pkLoaded: Boolean = false
    /**
     * Read by onReceiveMsg, so a notification arriving before this is set throws
     * UninitializedPropertyAccessException; PkComponent sets it on construction.
     */
    lateinit var roomId: String
    /**
     * While null, events still update the summary, but no widget or dialog is touched.
     */
    var componentListener: PkComponentListener?  = null

    init {
        // the room's PK notifications (undone in onCleared)
        ChatRoomMessageCenter.registry.addTypeNotifyListener(13, this)
    }

    /**
     * The setter posts every assignment, including the null set after an end event, to summary
     * observers.
     */
    var pkSummary: PkSummary? = null
        set(value) {
            field = value
            mutableSummary.postValue(value)
        }

    interface OnGameEventListener {

    }

    /**
     * A null payload is ignored, and only JsonSyntaxException is caught; other failures propagate
     * to the caller.
     */
    override fun onReceiveMsg(type: Int, roomId: String, notifyContent: String?) {
        if (notifyContent == null) return
        try {
            val notify = Gson().fromJson(notifyContent, PkEvent::class.java)
            // Notifications for any other room are logged and dropped.
            if (roomId == this.roomId) {
                dispatchEvent(notify!!)
                LogUtil.debug("PKViewModel", "onReceive PkEvent groupId:$roomId, notify:$notify")
            } else {
                LogUtil.logError("PKViewModel", "onReceive PkEvent groupId is null")
            }
        } catch (e: JsonSyntaxException) {
            LogUtil.logError("PKViewModel", "onReceive PkEvent exception:${e.message}")
        }
    }

    /** The PK summary on show, null while no PK runs. */
    val currentPkSummary: PkSummary?
        get() = pkSummary

    /** Keeps [summary] as the running PK and shows it; null clears the shown PK. */
    fun updatePkSummary(summary: PkSummary?) {
        pkSummary = summary
        mutableSummary.postValue(summary)
    }

    fun loadPkSummary() {
        // The fetcher runs as a coroutine in viewModelScope, so it is cancelled when the view
        // model is cleared.
        viewModelScope.launch(block = PkSummaryFetcher(this@PKViewModel, null))
    }

    private fun dispatchEvent(event: PkEvent) {
        LogUtil.debug("PKViewModel", "handleEvent eventType: ${event.eventType}")
        // Event type 2 needs a summary and type 3 needs progress; both go to handleGameProgress.
        // Type 4 with a summary ends the PK. Any other type, or a type lacking its required field,
        // is ignored.
        when {
            event.eventType == 2.toByte() && event.pkSummary != null -> {
                handleGameProgress(event)
            }

            event.eventType == 3.toByte() && event.pkProgress != null -> {
                handleGameProgress(event)
            }

            event.eventType == 4.toByte() && event.pkSummary != null -> {
                handleEndedEvent(event)
                // Cleared only after handleEndedEvent, which reads the event and not the held
                // summary; PkComponent's observer ignores the posted null.
                pkSummary = null
            }
        }
    }

    private fun handleEndedEvent(event: PkEvent) {
        LogUtil.debug("PKViewModel", "handleEndedEvent")
        componentListener?.let { listener ->
            val component = listener.component
            // close widget
            component.setBattlingVisible(false)
            component.setMinimizeVisible(false)
            component.logShowStatus()

            val fragment = component.fragment
            // Showing a dialog after the fragment's state is saved would throw
            // IllegalStateException, so the result dialog and its analytics are skipped then.
            if (fragment.isAdded && !fragment.isStateSaved) {
                PkResultDialog().apply {
                    pkEvent = event
                }.show(fragment.parentFragmentManager, "PkResultDialog")

                // analytics
                val winnerId = event.winner?.id
                // The win is reported only when the winner is the local user; a missing winner id
                // reports nothing.
                if (winnerId != null && winnerId == LocalUserRepository.getCurrentUid()) {
                    AnalyticsEvent("pk_win", 7).apply {
                        putString("type", event.pkSummary?.isSameRoomPk ?: "0")
                        putLong(event.pkSummary?.totalScore ?: 0L, "price")
                        report()
                    }
                }
                AnalyticsEvent("pk_show_result", 7).report()
            }
        }
    }

    private fun handleGameProgress(event: PkEvent) {
        val pkId = event.pkId
        val starterPkScore = event.pkProgress?.starterPkScore
        val accepterPkScore = event.pkProgress?.accepterPkScore
        LogUtil.debug("PKViewModel", "handleGameProgressEvent, pkId:$pkId,starterPkScore:$starterPkScore,accepterPkScore:$accepterPkScore ")
        // Either a missing summary or a pkId mismatch requests a fresh summary; the current event
        // is still applied to the widgets below.
        when {
            (pkSummary == null) -> {
                LogUtil.warn("PKViewModel", "handleGameProgressEvent but gameInfo is null")
                if (!pkLoaded) {
                    loadPkSummary()
                }
            }

            (pkSummary!!.pkId != event.pkId) -> {
                LogUtil.warn("PKViewModel", "handleGameProgressEvent but gameInfo pkId is no matched.info pkId:${pkSummary!!.pkId} event pkId:${event.pkId}")
                if (!pkLoaded) {
                    loadPkSummary()
                }
            }
        }
        // Scores are merged only into a summary for the same PK. A null score in the progress
        // keeps the previous value. For example, progress of starter 120 and accepter null updates
        // only startUserInfo.pkScore to 120.
        if (pkSummary != null && pkSummary!!.pkId == event.pkId) {
            if (event.pkProgress?.accepterPkScore != null) {
                pkSummary?.acceptUserInfo?.pkScore = event.pkProgress?.accepterPkScore!!
            }
            if (event.pkProgress?.starterPkScore != null) {
                pkSummary?.startUserInfo?.pkScore = event.pkProgress?.starterPkScore!!
            }
            // Republishing makes PkComponent's observer rebind the widgets with the new scores.
            mutableSummary.postValue(pkSummary)
        }
        // Each progress event forces the full battling widget open and the minimized one hidden.
        // The progress is then pushed straight into whichever widgets exist.
        componentListener?.let { listener ->
            val gameInfo = pkSummary
            val component = listener.component
            component.setShowStatus(false)
            event.pkProgress?.let { progress ->
                component.battlingWidget?.updateProgress(progress)
                component.minimizeWidget?.updateScores(progress)
            }
            // With no matching summary yet, only the progress is applied, and the avatars, names
            // and timers are left as they were.
            gameInfo?.let {
                component.bindSummary(it)
            }
        }
    }

    override fun onCleared() {
        // stop receiving room PK notifications
        ChatRoomMessageCenter.registry.removeTypeNotifyListener(13, this)
        // Removes notifyObserver from the network state LiveData as the view model is cleared.
        NetworkMonitor.networkStateLiveData.removeObserver(notifyObserver)
    }
}
