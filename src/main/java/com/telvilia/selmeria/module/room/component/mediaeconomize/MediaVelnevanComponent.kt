/*
 * Ties a shared MediaVelnevanWatchDog to the chat room activity's lifecycle. Building the
 * component registers it as an observer of that activity. When the activity reaches CREATED, it
 * creates the process-wide watch dog if none exists yet. It then subscribes to the watch dog's
 * stateLiveDataView, sending updates through an EventDispatcher that wraps this component.
 */
package com.telvilia.selmeria.module.room.component.mediaeconomize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.log.LogUtil
import app.ui.dispatch2.EventDispatcher
import app.chatroom.reception.FunctionObserver
import app.velnevan.JavaClassProperty
import app.velnevan.MediaVelnevanWatchDog
import app.chatroom.listeners.DialogCallback
import com.telvilia.selmeria.module.room.ChatRoomActivity

class MediaVelnevanComponent(
    val roomId: String?,
    val lifecycleOwner: ChatRoomActivity,
    val context: ChatRoomActivity,
) : LifecycleObserver {
    var dialogCallback: DialogCallback? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // A null room id is only logged; the component stays registered and still subscribes on
        // ON_CREATE.
        if (roomId == null) {
            LogUtil.logError("MediaVelnevanComponent", "msg")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // lazily create the shared watch dog under its lock
        if (MediaVelnevanWatchDog.instance == null) {
            synchronized(MediaVelnevanWatchDog::class.java) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (MediaVelnevanWatchDog.instance == null) {
                    MediaVelnevanWatchDog.instance = MediaVelnevanWatchDog()
                }
            }
        }
        val watchDog = MediaVelnevanWatchDog.instance!!
        // Observing with the activity as owner ends the subscription when the activity is
        // destroyed, without an explicit removeObserver.
        watchDog.stateLiveDataView.observe(lifecycleOwner, FunctionObserver(EventDispatcher(6, this)))
    }
}
