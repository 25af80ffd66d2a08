/*
 * Implements several unrelated callback interfaces in one class that holds three untyped slots.
 * Each listener method casts x0, x1 and x2 to the types it needs, so whoever builds an instance
 * must put the values in the slot order that method reads. Only onClick and then(Task) branch on
 * kind; the other methods ignore it. The same slots can therefore mean a dialog, a view model and
 * a callback in one instance, or a scheduler, a context and an event in another.
 */
package app.createroom.ui

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.W_2
import androidx.lifecycle.viewModelScope
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelectionCandidate
import analytics.Analytics
import app.log.LogUtil
import app.remoteconfig.ConfigContainer
import app.remoteconfig.RealtimeHttpClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState as RolloutsData
import app.remoteconfig.SubscriberNotifier
import scheduling.TransportScheduler
import com.google.android.gms.tasks.Tasks
import app.util2.AppUtils
import ui.MessageItem as VoiceItem
import app.chat.holder.VoiceMessageHolder as VoicePlayerHolder
import app.task.TaskRunner as VoiceRunnable
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.telvilia.chatroom.repository.room.proto.RoomAllowIMTypeInfo
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tonyodev.fetch2core.Func
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executor

// Shared callback class; `kind` selects which behaviour a listener method runs.
// The create-room dialog's OK button uses kind 0.
class CreateRoomDispatcher(
    val x0: Any?,
    val x1: Any?,
    val x2: Any?,
    val kind: Int,
) : QMUIDialogAction.ActionListener, ListenerSet.Event<Any>,
    SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>,
    OnSuccessListener<Any?>, SynchronizationGuard.CriticalSection<Any?>, AudioPlayer.Callback {

    /**
     * Reorders its arguments so that the options list is x0, the callback is x1 and the builder is
     * x2, and fixes kind to 8. The kind 8 branch of onClick reads the slots in that order.
     */
    constructor(callback: Function1<*, *>, options: List<*>, dialogBuilder: QMUIDialog.CheckableDialogBuilder) : this(options, callback, dialogBuilder, 8)

    // One track info per track of the group.
    fun a(rendererIndex: Int, trackGroup: TrackGroup, trackSupport: IntArray): ImmutableList<TrackSelectionCandidate> {
        // Parameters, and the two strings from x1 and x2, are the same for every candidate. Only
        // the track index and its support value change.
        val builder: ImmutableList.Builder<TrackSelectionCandidate> = ImmutableList.builder()
        // trackSupport must have at least trackGroup.length entries. A group of length 0 gives an
        // empty list.
        for (trackIndex in 0 until trackGroup.length) {
            val support = trackSupport[trackIndex]
            val first = x1 as String?
            val second = x2 as String?
            val selector = x0 as DefaultTrackSelector.Parameters
            builder.add(TrackSelectionCandidate(rendererIndex, trackGroup, trackIndex, selector, support, first, second))
        }
        return builder.build()
    }

    /**
     * The boolean is ignored. The runnable is posted to the item view, so it runs on that view's
     * message queue rather than inside the player callback.
     */
    override fun q(b1: Boolean) {
        val holder = x0 as VoicePlayerHolder
        holder.itemView.post(VoiceRunnable(holder, x1 as AnimationDrawable, x2 as VoiceItem, 29))
    }

    override fun onClick(dialog: QMUIDialog, index: Int) {
        when (kind) {
            0 -> {
                // The text is read when OK is pressed, not when the dialog opens, so any edits the
                // user makes are included.
                val name = (x0 as QMUIDialog.EditTextDialogBuilder).editText.text.toString()
                // When the name is empty, only a toast is shown and the dialog stays open. Nothing
                // is stored and no request is made.
                if (!TextUtils.isEmpty(name)) {
                    @Suppress("UNCHECKED_CAST")
                    (x1 as (Any?) -> Any?).invoke(name)
                    // The name is passed back before the room check, so the controller keeps it
                    // even when no request is sent.
                    val viewModel = x2 as HomeCreateRoomViewModel
                    if (viewModel.myRoomId != null) {
                        LogUtil.info("HomeCreateRoomViewModel", "has already create room")
                    } else {
                        // The request runs in the view model's scope, so it is cancelled if that
                        // view model is cleared before it finishes.
                        viewModel.viewModelScope.launch { CreateRoomRequest(name, viewModel) }
                    }
                    // The dialog closes, and the event is logged, whether a request was launched
                    // or the user already had a room.
                    dialog.dismiss()
                    Analytics.logEvent("room_create")
                } else {
                    AppUtils.postShortToastRes(2131887201)
                }
            }
            8 -> {
                // checkedIndex is the selected index; it must be inside the options list or the lookup
                // throws.
                val index = (x2 as QMUIDialog.CheckableDialogBuilder).checkedIndex
                // x0 must hold RoomAllowIMTypeInfo elements. The callback receives the chosen
                // entry's roomAllowIMType, not the index.
                val type = ((x0 as List<*>)[index] as RoomAllowIMTypeInfo).roomAllowIMType
                @Suppress("UNCHECKED_CAST")
                (x1 as (Any?) -> Any?).invoke(type)
                dialog.dismiss()
            }
            else -> {
                // Unlike kind 8, here x1 is an Int array indexed by the checked position and x0 is
                // the callback. For example, with checkedIndex 2 and values [10, 20, 30], the
                // callback receives 30.
                val index = (x2 as QMUIDialog.CheckableDialogBuilder).checkedIndex
                @Suppress("UNCHECKED_CAST")
                val value = (x1 as Array<Int>)[index]
                @Suppress("UNCHECKED_CAST")
                (x0 as (Any?) -> Any?).invoke(value)
                dialog.dismiss()
            }
        }
    }

    override fun execute(): Any? {
        val scheduler = x0 as TransportScheduler
        val eventStore: EventStore = scheduler.eventStore
        val transportContext = x1 as com.google.android.datatransport.runtime.TransportContext
        // The event is persisted before the upload work is scheduled, so the scheduled work can
        // find it in the store.
        eventStore.persist(transportContext, x2 as com.google.android.datatransport.runtime.EventInternal)
        // Work is scheduled for the same transport context the event was stored under, with 1 as
        // the attempt value.
        scheduler.workScheduler.schedule(transportContext, 1)
        return null
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kind 5 decides whether fetched config should be activated. The task argument is
            // ignored, and the fetched and activated tasks come from x1 and x2.
            5 -> {
                val remoteConfig = x0 as RemoteConfig
                val fetchedTask = x1 as Task<*>
                // A failed fetch, or a fetch with no result, completes with false and activates
                // nothing.
                if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                    val fetched = fetchedTask.result as ConfigContainer
                    val activatedTask = x2 as Task<*>
                    // If reading the active config failed, the fetch-time comparison is skipped
                    // and activation goes ahead.
                    if (activatedTask.isSuccessful) {
                        val activated = activatedTask.result as ConfigContainer?
                        // Nothing new to activate.
                        if (activated != null && fetched.fetchTime == activated.fetchTime) {
                            return Tasks.forResult(false)
                        }
                    }
                    // The fetched values become the active ones through the config's own activate,
                    // which completes with whether anything was activated.
                    return remoteConfig.activate()
                }
                return Tasks.forResult(false)
            }
            else -> {
                // Any other kind opens the realtime config connection. It needs both the
                // installation token task (x1) and the installation ID task (x2) to have
                // succeeded, and they are checked in that order.
                val client = x0 as RealtimeHttpClient
                val tokenTask = x1 as Task<*>
                // A failed token task is reported first, even if the ID task also failed.
                if (!tokenTask.isSuccessful) {
                    return Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception,
                        )
                    )
                }
                val idTask = x2 as Task<*>
                if (!idTask.isSuccessful) {
                    return Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.exception,
                        )
                    )
                }
                val connection: HttpURLConnection
                try {
                    var url: URL?
                    try {
                        // The URL comes from the client's getUrl for its own namespace.
                        url = URL(client.getUrl(client.namespace))
                    } catch (e: MalformedURLException) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed")
                        url = null
                    }
                    // Opening the connection and setting the request parameters share one try
                    // block, so an IOException from either becomes a failed task instead of being
                    // thrown.
                    connection = url!!.openConnection() as HttpURLConnection
                    val token = (tokenTask.result as com.google.firebase.installations.InstallationTokenResult).token
                    client.setRequestParams(connection, idTask.result as String, token)
                } catch (e: IOException) {
                    return Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e)
                    )
                }
                // The returned connection has request parameters set, but no connect call is made
                // here.
                return Tasks.forResult(connection)
            }
        }
    }

    /**
     * ListenerSet calls this once for each registered listener, and each one receives the same
     * event time, load info and media data from the slots.
     */
    override fun invoke(o: Any) {
        (o as AnalyticsListener).onLoadStarted(x0 as AnalyticsListener.EventTime, x1 as LoadEventInfo, x2 as MediaLoadData)
    }

    // Stores the new token and, for the default app, broadcasts it if it changed.
    override fun then(o: Any?): Task<Any?> {
        val messaging = x0 as FirebaseMessaging
        val scope = x1 as String
        val cachedToken = x2 as com.google.firebase.messaging.StoredTokenRecord?
        val token = o as String
        // The messaging instance serves the default app; reading the app's name checks that it is
        // not deleted.
        val app = FirebaseApp.getInstance()
        // The token is stored in the app's own preference store. The lock on that store keeps the
        // write apart from other code that locks the same object.
        val store = com.google.firebase.messaging.StoredTokenRecord.store(app.applicationContext)
        // The default app uses an empty subtype, and any other app uses its persistence key. For
        // example, the default app with scope "*" is stored under the key "|T|*|*".
        val subtype = if ("[DEFAULT]" == app.name) "" else app.persistenceKey
        val appVersion = com.google.firebase.messaging.StoredTokenRecord.appVersion(app.applicationContext)
        synchronized(store) {
            val encoded = com.google.firebase.messaging.StoredTokenRecord.encode(System.currentTimeMillis(), token, appVersion)
            if (encoded != null) {
                val editor = store.edit()
                editor.putString("$subtype|T|$scope|*", encoded)
                editor.commit()
            }
        }
        // A broadcast is sent only when no token was cached or the cached one differs. Even then,
        // it is sent only for the default app, although the store write above happens in every
        // case.
        if (cachedToken == null || token != cachedToken.token) {
            val firebaseApp = app
            if ("[DEFAULT]" == firebaseApp.name) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + firebaseApp.name)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                com.google.firebase.messaging.FcmBroadcastProcessor(app.applicationContext).process(intent)
            }
        }
        // The returned task completes with the token itself, whether or not it was new.
        return Tasks.forResult(token)
    }

    // Publishes the rollouts of the activated config to the subscriber.
    override fun onSuccess(o: Any?) {
        val activatedTask = x1 as Task<*>
        val subscriber = x2 as RolloutsStateSubscriber
        val publisher = x0 as W_2
        try {
            // Reading result throws if the activation task failed. Only
            // FirebaseRemoteConfigException is caught below.
            val activated = activatedTask.result as ConfigContainer?
            if (activated != null) {
                val rolloutsData: RolloutsData = (publisher.c as androidx.media3.container.k_2).s(activated)
                (publisher.d_3 as Executor).execute(SubscriberNotifier(subscriber, rolloutsData, 1))
                // A null activated config sends nothing to the subscriber.
                return
            }
        } catch (e: FirebaseRemoteConfigException) {
            // The failure is only logged. The subscriber gets no state for this activation, and
            // later activations are still published.
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                e,
            )
        }
    }
}
