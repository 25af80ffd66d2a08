/*
 * Runs one of several timed jobs on a Timer thread, picking the job from taskType and casting
 * target to the type that job needs. Some cases only set flags or report analytics events. Others
 * hand their work to a coroutine scope, to the main looper, to a UI handler or to the FacebookSdk
 * executor. A taskType and target that don't match make the cast in run throw ClassCastException
 * when the timer fires. PrinoLiaRefresher schedules type 0 with a TimerViewModel as its target.
 */
package app.home

import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.obvania.ObvaNiaCenter
import app.security.ChatRoomAppHolder
import app.config2.AppConfigHolder
import analytics.EventTracker as ConversionTracker
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.threading.HandlerThreads
import app.home.roomlist.HomeFragment
import app.home.BillMonthState as BackgroundMineViewModel
import app.indexing.UIState
import app.indexing.UiTreeIndexer
import app.chatroom.listeners.NewUserJoinCoroutine
import app.util2.AppPreferences
import roomstate.RoomState
import app.roomlist.datasource.RoomListPageDataSource
import app.screenshot.ScreenshotCallable
import app.countdown.DelayedTask
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.ui.dispatch3.AnalyticsEvent
import app.login.LocalUserRepository
import usertier.UserTier
import app.viewtree.ViewTreeSerializer
import app.view.ViewUtils
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * target must be an instance of the class that taskType's branch casts to: TimerViewModel for 0,
 * SeatsFragment for 1, ObvaNiaCenter for 2, HomeFragment for 3, UiTreeIndexer for 4, and
 * ChatRoomFragment for any other value.
 */
class HomeTimerTask(
    val taskType: Int,
    val target: Any
) : TimerTask() {

    /**
     * This runs on the owning Timer's thread, not the main thread.
     */
    override fun run() {
        when (taskType) {

            // BackgroundMineViewModel is launched in the view model's viewModelScope, so it is
            // cancelled when that view model is cleared.
            0 -> {
                val ctx = target as TimerViewModel
                CoroutineLauncher.launch(
                    ctx.viewModelScope,
                    null,
                    null,
                    BackgroundMineViewModel(ctx, null),
                    3
                )
            }

            1 -> {
                val ctx = target as SeatsFragment

                // The "time" value is the configured on-seat timer length from AppConfigHolder,
                // not a measured duration.
                val ae = AnalyticsEvent("r_stay_on_mic", 7)
                ae.putInt(AppConfigHolder.onSeatTimerSeconds(), "time")

                // The source falls back to "unknown" when the fragment has no activity or the
                // launching intent lacks the extra.
                val source = ctx.activity?.intent?.getStringExtra("source") ?: "unknown"
                ae.putString("source", source)
                ae.report()

                // The rejoin flag is set before cancelTimerTask is called on the same fragment.
                ctx.isRejoinPending = true
                ctx.cancelTimerTask()

                // This repeats the first event's fields but sends it through
                // ConversionTracker.track with false instead of report().
                val ae2 = AnalyticsEvent("conv_r_stay_on_mic", 7)
                ae2.putInt(AppConfigHolder.onSeatTimerSeconds(), "time")
                ae2.putString(
                    "source",
                    ctx.activity?.intent?.getStringExtra("source") ?: "unknown"
                )
                ConversionTracker.track(ae2, false)

                // For example, "related_following" maps to "2", while a missing source or any
                // unlisted value maps to "0", and "0" suppresses the by-related event below.
                val mappedSource = when (ctx.activity?.intent?.getStringExtra("source")) {
                    "related_recently" -> "1"
                    "related_following" -> "2"
                    "joined" -> "3"
                    else -> "0"
                }

                if (mappedSource != "0") {
                    val ae3 = AnalyticsEvent("r_stay_on_mic_by_related", 7)
                    ae3.putInt(AppConfigHolder.onSeatTimerSeconds(), "time")
                    ae3.putString("source", mappedSource)
                    ae3.report()
                }
            }

            2 -> {
                val ctx = target as ObvaNiaCenter
                ctx.swiped = false
            }

            3 -> {
                val ctx = target as HomeFragment
                // The main-thread Handler is created lazily under a lock on HandlerThreads, so
                // concurrent callers share one instance and later runs reuse it.
                val handler = synchronized(HandlerThreads::class.java) {
                    HandlerThreads.mainHandler ?: Handler(Looper.getMainLooper())
                        .also { HandlerThreads.mainHandler = it }
                }
                // Posting moves DelayedTask(6, ctx) from the timer thread onto the main looper.
                handler.post(DelayedTask(6, ctx))
            }

            4 -> {
                val ctx = target as UiTreeIndexer

                // The outer catch logs any Exception from the whole indexing pass, so a failure
                // here does not escape run.
                try {
                    // The activity is read from the indexer's reference only while
                    // CrashShieldHandler does not flag the UiTreeIndexer class.
                    val weakRef = if (CrashShieldHandler.isObjectCrashing(UiTreeIndexer::class.java)) null
                              else ctx.activityRef
                    val hostActivity = weakRef!!.get() as Activity?

                    val rootView = ViewUtils.getRootView(hostActivity)
                    // Indexing stops quietly when the activity has gone or has no root view.
                    if (hostActivity == null || rootView == null) return

                    val activityName = hostActivity.javaClass.simpleName
                    // A flagged UIState class counts as indexing being disabled.
                    val enabled = if (CrashShieldHandler.isObjectCrashing(UIState::class.java)) false
                              else UIState.indexingEnabled.get()
                    if (!enabled) return

                    // The screenshot is taken on the indexer's uiHandler thread, and this thread
                    // waits up to one second for it. On a timeout or error the screenshot field
                    // stays empty and the payload is still built and sent.
                    val screenshotTask = FutureTask(ScreenshotCallable(rootView))
                    val handlerRef = if (CrashShieldHandler.isObjectCrashing(UiTreeIndexer::class.java)) null
                                   else ctx.uiHandler
                    handlerRef!!.post(screenshotTask)

                    var screenshotBase64 = ""
                    try {
                        screenshotBase64 = screenshotTask.get(1L, TimeUnit.SECONDS)
                    } catch (e: Exception) {
                        Log.e(UiTreeIndexer.tag(), "Failed to take screenshot.", e)
                    }

                    // The payload holds screenname, screenshot and a "view" array with one
                    // serialized root tree. If a JSONException occurs, whatever fields were
                    // already put are kept.
                    val payload = JSONObject()
                    try {
                        payload.put("screenname", activityName)
                        payload.put("screenshot", screenshotBase64)
                        val viewTree = JSONArray()
                        viewTree.put(ViewTreeSerializer.toJson(rootView))
                        payload.put("view", viewTree)
                    } catch (e: JSONException) {
                        Log.e(UiTreeIndexer.tag(), "Failed to create JSONObject")
                    }

                    val payloadStr = payload.toString()
                    // There are two crash-shield checks: the class is checked first, then this
                    // instance. A throwable from the executor call is charged to the instance, and
                    // anything outside it is charged to the class.
                    if (CrashShieldHandler.isObjectCrashing(UiTreeIndexer::class.java)) return
                    try {
                        if (CrashShieldHandler.isObjectCrashing(ctx)) return
                        try {
                            // The payload string and ctx are handed to FacebookSdk's executor, so
                            // that work runs off the timer thread.
                            com.facebook.FacebookSdk.getExecutor().execute(com.facebook.r_2(payloadStr, 28, ctx))
                        } catch (throwable: Throwable) {
                            CrashShieldHandler.handleThrowable(throwable, ctx)
                        }
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(throwable, UiTreeIndexer::class.java)
                    }
                } catch (e: Exception) {
                    Log.e(UiTreeIndexer.tag(), "UI Component tree indexing failure!", e)
                }
            }

            else -> {
                // Every taskType outside 0 to 4 ends up in this branch.
                val ctx = target as ChatRoomFragment

                val ae = AnalyticsEvent("r_stay_at_home", 7)
                val prefs = AppConfigHolder.clock
                // Here "time" comes from AppConfigHolder.clock.currentTime().
                ae.putInt(prefs.currentTime(), "time")

                val source = ctx.activity?.intent?.getStringExtra("source") ?: "unknown"
                ae.putString("source", source)
                ae.report()

                // Fails fast when the chat room app interface has not been set up
                if (ChatRoomAppHolder.chatRoomAppInterface == null) {
                    throw UninitializedPropertyAccessException("lateinit property chatRoomAppInterface has not been initialized")
                }

                // The sojourn event needs both the data source's global newSojourn flag and the
                // current room's own flag, and a null roomInfo skips it.
                if (RoomListPageDataSource.newSojourn) {
                    val roomInfo = RoomState.roomStore.roomState.roomInfo
                    if (roomInfo != null && roomInfo.newSojourn) {
                        AnalyticsEvent("soj_stay_soj_room", 7).report()
                    }
                }

                // The new-user coroutine is guarded by a per-uid preference key; uid 42 gives
                // "42stay_at_home_new_user_log". This branch only reads that key, and the launch
                // uses the app-wide scope so it is not tied to the fragment.
                val uid = LocalUserRepository.getCurrentUid()?.toLong()
                if (uid != null) {
                    val myProps = RoomState.roomStore.roomState
                    val tier = UserTier.NewUser
                    if (tier.matches(myProps.userMark)) {
                        val flagKey = "${uid}stay_at_home_new_user_log"
                        val alreadyLogged = (AppPreferences.instance!!.prefs as SharedPreferences).getBoolean(flagKey, false)
                        if (!alreadyLogged) {
                            CoroutineLauncher.launch(
                                AppCoroutineScope.instance,
                                null,
                                null,
                                NewUserJoinCoroutine(uid, ctx, null),
                                3
                            )
                        }
                    }
                }

                if (ChatRoomAppHolder.chatRoomAppInterface == null) {
                    throw UninitializedPropertyAccessException("lateinit property chatRoomAppInterface has not been initialized")
                }

                // After JoinRoom is traced, auto-hide is suppressed and its timer is cancelled.
                UserBehaviorTrace.trackBehaviors(EventName.JoinRoom)
                ctx.autoHideSuppressed = true
                ctx.cancelAutoHideTimer()
            }
        }
    }
}
