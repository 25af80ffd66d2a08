/*
 * Runs one of many unrelated startup, timer and post-login jobs, chosen by the integer type given
 * at construction, so one Runnable class can be posted to handlers or executors for every job. run
 * switches on type and each branch works only on shared singletons, so the same task can run again
 * later with the same effect on that shared state. Several branches re-post their registry's task
 * after a fixed delay, giving periodic loops: the frame-rate check every 2000 ms and frame cache
 * cleanup every 10000 ms. Branches that call Facebook SDK classes first ask the crash shield
 * whether that class is already marked crashing and hand any Throwable to it instead of letting it
 * escape. A companion flag keeps the foreground observer from being registered more than once
 * across post-login runs.
 */
package app.im

import app.analytics.ReportFirebaseDataCoroutine
import android.app.ActivityManager
import android.net.ConnectivityManager
import animation.FrameCacheRegistry
import animation.RenderingFpsMonitor
import app.security.AppEventsManager
import app.security.ChatRoomAppHolder
import com.facebook.appevents.AccessTokenAppIdPair
import appevents.EventStore
import appevents.FlushReason
import app.util2.AppForegroundTracker
import app.util2.AppPreferences
import app.util2.AppUtils
import app.blacklist.RefreshBlacklistJob
import app.room.sojourner.SojournerRoomEventListener as RoomEventObserver
import com.appsflyer.internal.AFj1uSDK
import com.facebook.internal.GatekeeperLoadState
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.telvilia.net.request.userenv.UserEnvProvider
import app.config2.AppConfigHolder
import app.country2.CountryRepository as CountryCodeManager
import country.CountryCodeSyncJob
import country.CountryCodeTask
import app.userprofile.RelationActionHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import device.DeviceUtils
import deviceinfo.DeviceInfoCallback
import eventstore.EventCollection
import game.multiuser.MatchMultipleUserGameManager as MatchGameManager
import app.hostconfig.fetchHostConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lifecycle.ListenerRegistry
import app.log.LogUtil
import logging.EventLoggerSettings
import login.MainLoginFragment
import chatroom.member.MemberActionHandler
import chat.queue.MessageQueue
import chatroom.message.ChatRoomMessageCenter as MessageDispatcher
import app.moment6.cleanupExpiredDrafts
import app.moment6.DialogHelper as MomentScope
import app.moment6.SyncPollingLoop
import network.proxy.NetworkMonitor
import org.json.JSONException
import org.json.JSONObject
import periodic.ConfigFetchJob
import periodic.ConfigRefreshJob
import app.periodic.LoginEventHandler
import app.periodic.ServiceStateUpdater
import app.presence.OnlineStatus
import app.report.AnrReporter as ProcessStateChecker
import app.chatroom.reception.FunctionObserver
import report.RoomBehaviorType
import com.google.firebase.crashlytics.KeyValueBuilder
import roomstate.RoomState
import app.room.behavior.ReportInRoomBehaviorAction
import ruleparsing.RuleParser
import com.facebook.appevents.aam.MetadataRule
import rules.RulesManager
import cache.GuidCache as DeviceSettings
import app.sdk.events.CaptchaCallback as SdkSetup
import startup.AppListeners
import app.threading.HandlerThreads
import app.login.LocalUserRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.alrato.AlraToHelper
import visitor.VisitorStatusRefresher
import app.wallet2.fetchRechargeReward
import app.wallet2.DiaRepository as RechargeRewardManager
import java.util.Date

/**
 * type selects the branch in run; values 0 to 28 have their own branch and any other value falls
 * to the short post-login init.
 */
class StartupTask(val type: Int) : Runnable {

    /**
     * Fixes type to 12, the user environment check; the fragment argument is not stored or used.
     */
    constructor(fragment: MainLoginFragment) : this(12)

    override fun run() {
        when (type) {
            0 -> AppConfigHolder.refresh()
            // The started flag is read and then set before start is called, so later runs of this
            // branch skip start once the flag is true.
            1 -> if (!CrashShield.isObjectCrashing(SdkSetup::class.java)) {
                try {
                    val started = SdkSetup.started
                    if (!started.get()) {
                        started.set(true)
                        SdkSetup.start()
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, SdkSetup::class.java)
                }
            }
            2 -> {
                val pending = MessageQueue.pending
                // Locking on pending keeps it from changing while it is copied; the copy, not the
                // live collection, is handed to deleteMessages, and nothing is sent while
                // MessageQueue.deleting is true.
                synchronized(pending) {
                    if (!pending.isEmpty() && !MessageQueue.deleting) {
                        val list = ArrayList<com.tencent.imsdk.v2.V2TIMMessage>()
                        list.addAll(pending)
                        MessageQueue.deleteMessages(list)
                        // Only a warning: a batch of more than 25 messages is still sent whole.
                        if (pending.size > 25) {
                            LogUtil.warn(
                                "DeleteImMessageHelper",
                                "to delete list exceed max delete size. im third server may return failed"
                            )
                        }
                    }
                }
            }
            // Launched on GlobalScope with the default dispatcher, so the fetch is not tied to
            // whatever posted this task.
            3 -> GlobalScope.launch { fetchRechargeReward() }
            4 -> if (!CrashShield.isObjectCrashing(ProcessStateChecker::class.java)) {
                try {
                    val systemService = com.facebook.FacebookSdk.getApplicationContext().getSystemService("activity")
                    // The catch for Exception comes first, so a failed cast or any other Exception
                    // is caught there, and only non-Exception throwables reach the crash shield.
                    ProcessStateChecker.reportAnr(systemService as ActivityManager)
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, ProcessStateChecker::class.java)
                }
            }
            5 -> {
                com.google.common.util.concurrent.a_2.b = DeviceUtils.getVgoDeviceId(AppUtils.appContext)
                // A null or empty cached guid counts as missing, and only then is a
                // MemberActionHandler of kind 17 passed on.
                val storedId = DeviceSettings.instance.cachedGuid as String?
                if (storedId == null || storedId.length == 0) {
                    com.google.common.util.concurrent.a_2.d(MemberActionHandler(17))
                }
                // The Widevine id is read after the guid check and kept alongside the device id.
                val widevineId = DeviceUtils.getWidevineId()
                com.google.common.util.concurrent.a_2.c = widevineId
                androidx.privacysandbox.ads.adservices.java.internal.a_2.n(
                    "initIDAsync. vgoDeviceId:",
                    com.google.common.util.concurrent.a_2.b, ", widevineID:", widevineId, "DeviceIdUtils"
                )
            }
            6 -> {
                NetworkMonitor.pendingRefresh = null
                val systemService = AppUtils.appContext.getSystemService("connectivity")
                val manager = systemService as? ConnectivityManager
                if (manager != null) {
                    // isDisconnected works as an edge detector: LiveData is posted only on a
                    // change, e.g. a lost connection sets it true and posts false once, and
                    // further runs while still offline post nothing. If the connectivity service
                    // is missing or not a ConnectivityManager, the flag and LiveData are left as
                    // they were.
                    if (!NetworkMonitor.isConnected(manager)) {
                        if (!NetworkMonitor.isDisconnected) {
                            NetworkMonitor.isDisconnected = true
                            LogUtil.info("NetworkChangeHelper", "Network has changed, network state: -1")
                            NetworkMonitor.networkStateLiveData.postValue(false)
                        }
                    } else if (NetworkMonitor.isDisconnected) {
                        NetworkMonitor.isDisconnected = false
                        LogUtil.info("NetworkChangeHelper", "Network has changed, network state: 0")
                        NetworkMonitor.networkStateLiveData.postValue(true)
                    }
                }
            }
            // Types 7 and 8 run the same online-status tick.
            7, 8 -> OnlineStatus.onTick.invoke()
            9 -> AlraToHelper.clearSwitchCache()
            10 -> AlraToHelper.retryCount
            11 -> {
                android.support.v4.media.session.a_2.m(android.support.v4.media.session.a_2.g())
                // The host config fetch runs on the IO dispatcher in GlobalScope, not on the
                // thread running this task.
                GlobalScope.launch(Dispatchers.IO) { fetchHostConfig() }
            }
            12 -> {
                val env = UserEnvProvider.getUserEnv()
                if (env != null) {
                    val cola = env.cola
                    // ids joins six fields, so it is empty only when every one of them is empty.
                    val ids = env.jomit + env.mouse + env.paul + env.`fun` + env.machine + env.equality
                    // The env counts as invalid when cola is null or empty and ids is empty, or
                    // whenever devicer is empty regardless of the rest; only a valid env sets the
                    // Crashlytics deviceId key.
                    if ((cola.isNullOrEmpty() && ids.isEmpty()) || env.devicer.isEmpty()) {
                        val deviceId = env.devicer
                        LogUtil.warn(
                            "MainLoginFragment",
                            "UserEnv instance invalid, cola: $cola, ids: $ids, deviceId: $deviceId"
                        )
                    } else {
                        LogUtil.info("MainLoginFragment", "check env success")
                        val deviceId = env.devicer
                        FirebaseCrashlytics.getInstance().setCustomKey("deviceId", deviceId)
                    }
                } else {
                    LogUtil.logError("MainLoginFragment", "UserEnv instance get is null")
                }
            }
            13 -> {}
            14 -> {
                // The default listener is registered, then Crashlytics custom keys are set through
                // a KeyValueBuilder passed to a RelationActionHandler of kind 15, then device info
                // starts with a DeviceInfoCallback of kind 4.
                ListenerRegistry.getInstance().register(AppListeners.defaultListener)
                val reporter = FirebaseCrashlytics.getInstance()
                val init = RelationActionHandler(15)
                init.invoke(KeyValueBuilder(reporter))
                DeviceUtils.initWithCallback(AppUtils.appContext, DeviceInfoCallback(4))
            }
            // The AppsFlyer SDK task of this kind (AFj1uSDK) is not in the served SDK (6.13.0); nothing runs.
            15 -> {}
            16 -> {
                // The finally resets the loading flag to false even if a callback throws, and that
                // throwable then reaches the crash shield; if the class is already marked
                // crashing, no callback runs and the flag is left unchanged.
                val isLoading = GatekeeperLoadState.loading
                if (!CrashShield.isObjectCrashing(GatekeeperLoadState::class.java)) {
                    try {
                        try {
                            // Each registered callback gets onCompleted(true) in iteration order;
                            // a callback that throws stops the ones after it.
                            for (callback in GatekeeperLoadState.callbacks) {
                                callback.onCompleted(true)
                            }
                        } finally {
                            isLoading.set(false)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, GatekeeperLoadState::class.java)
                    }
                }
            }
            17 -> {
                // A pending match type, if any, is cancelled on GlobalScope with its Int value and
                // then cleared; listeners get onMatchStarted even when nothing was pending.
                val gameType = MatchGameManager.pendingMatchType
                if (gameType != null) {
                    MatchGameManager.cancelMatch(
                        GlobalScope,
                        gameType.toInt(),
                        null
                    )
                }
                MatchGameManager.pendingMatchType = null
                for (listener in MatchGameManager.listeners) {
                    listener.onMatchStarted()
                }
            }
            // The alarm receiver's finish callback (AlarmManagerSchedulerBroadcastReceiver) has nothing to do.
            18 -> {}
            19 -> {
                // getAndSet(0) reads and resets each counter in one step, so frames counted while
                // this check runs go into the next window.
                val onTime = RenderingFpsMonitor.onTimeFrames.getAndSet(0).toFloat()
                val late = RenderingFpsMonitor.lateFrames.getAndSet(0).toFloat()
                val dropped = RenderingFpsMonitor.droppedFrames.getAndSet(0).toFloat()
                val total = onTime + late + dropped
                // With no frames counted, pending adjustments are neither applied nor cleared and
                // wait for the next check.
                if (total > 0.0f) {
                    val onTimeRatio = onTime / total
                    val pending = RenderingFpsMonitor.pendingFps
                    // More than 25% late or 10% dropped frames apply every pending delta negated;
                    // otherwise deltas apply as given only when on-time frames exceed 98%. E.g. 90
                    // on time, 8 late, 2 dropped gives 0.08 late and 0.02 dropped, both under
                    // their limits, but 0.90 is not above 0.98, so pending is cleared with no
                    // change.
                    if (!(late / total > 0.25f) && !(dropped / total > 0.1f)) {
                        if (onTimeRatio > 0.98f) {
                            for ((fps, delta) in pending) {
                                RenderingFpsMonitor.adjustFps(fps, delta.toInt())
                            }
                        }
                    } else {
                        for ((fps, delta) in pending) {
                            RenderingFpsMonitor.adjustFps(fps, -delta.toInt())
                        }
                    }
                    pending.clear()
                }
                // Reschedules the check every 2000 ms whether or not any frames were counted.
                RenderingFpsMonitor.handler.postDelayed(RenderingFpsMonitor.fpsCheckTask, 2000L)
            }
            20 -> cleanExpiredCache()
            21 -> ChatRoomAppHolder.process()
            22 -> if (!CrashShield.isObjectCrashing(AppEventsManager::class.java)) {
                try {
                    AppEventsManager.scheduledTask = null
                    // A timer flush is skipped when the flush mode is 2; scheduledTask is cleared
                    // either way.
                    if (EventLoggerSettings.getFlushMode() != 2) {
                        AppEventsManager.flush(FlushReason.TIMER)
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, AppEventsManager::class.java)
                }
            }
            23 -> if (!CrashShield.isObjectCrashing(AppEventsManager::class.java)) {
                try {
                    // Replacing the collection with a new EventCollection of kind 29 after
                    // persisting means a later run does not persist the same events again.
                    EventStore.persist(AppEventsManager.pendingEvents)
                    AppEventsManager.pendingEvents = EventCollection(29)
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, AppEventsManager::class.java)
                }
            }
            24 -> {
                // The HashSet collapses duplicate app ids, so each id is passed to FetchedAppSettingsManager.queryAppSettings once.
                val appIds = HashSet<String>()
                // keys stays null if the class is marked crashing or keySet throws; orEmpty then
                // yields no app ids, so no settings are queried.
                var keys: Set<AccessTokenAppIdPair>? = null
                if (!CrashShield.isObjectCrashing(AppEventsManager::class.java)) {
                    try {
                        keys = AppEventsManager.pendingEvents.keySet()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, AppEventsManager::class.java)
                    }
                }
                for (key in keys.orEmpty()) {
                    appIds.add(key.applicationId)
                }
                for (appId in appIds) {
                    FetchedAppSettingsManager.queryAppSettings(appId, true)
                }
            }
            25 -> if (!CrashShield.isObjectCrashing(RulesManager::class.java)) {
                try {
                    val context = com.facebook.FacebookSdk.getApplicationContext()
                    val identifiers = com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(context)
                    // Rules load only when there are no identifiers or tracking is not limited. In
                    // that branch, enabled is set even when settings or rules are null.
                    if (identifiers == null || !identifiers.isTrackingLimited) {
                        val manager = RulesManager
                        if (!CrashShield.isObjectCrashing(manager)) {
                            try {
                                val settings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
                                if (settings != null) {
                                    val rules = settings.rawAamRules
                                    if (rules != null) {
                                        // The clear runs before JSONObject parses rules, so a
                                        // JSONException leaves the metadata rule set empty, and
                                        // the exception is dropped here.
                                        try {
                                            (MetadataRule.getRules() as MutableSet<*>).clear()
                                            RuleParser.parse(JSONObject(rules))
                                        } catch (e: JSONException) {
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, manager)
                            }
                        }
                        RulesManager.enabled = true
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, RulesManager::class.java)
                }
            }
            26 -> {
                val behaviorType = RoomBehaviorType.StayInRoom
                // status is set on the shared StayInRoom value, so any other user of that value
                // sees 1 as well.
                behaviorType.status = 1
                androidx.privacysandbox.ads.adservices.java.internal.a_2.j(
                    behaviorType.status, "type 10002 status ",
                    "ReportInRoomBehaviorHelper"
                )
                val roomId = RoomState.roomStore.roomState.roomId
                // No report is launched when there is no current room id.
                if (roomId != null) {
                    GlobalScope.launch(Dispatchers.IO, block = ReportInRoomBehaviorAction(behaviorType, roomId, 0, null))
                }
            }
            27 -> syncCountryCode()
            28 -> initDelayAfterLogin()
            else -> initDelayShortAfterLogin()
        }
    }

    private companion object {
        /**
         * Set on the first initDelayAfterLogin run, so later runs add no second forever-observer
         * to the foreground LiveData.
         */
        private var foregroundObserved = false
    }

    private fun doNothing() {}

    private fun cleanExpiredCache() {
        // Entries last accessed more than 10000 ms before now are expired; e.g. at time T an entry
        // last used at T-12000 ms is removed and one used at T-5000 ms stays.
        val expiredMs = System.currentTimeMillis() - 10000
        val cutoff = Date(expiredMs)
        val cache = FrameCacheRegistry.caches
        synchronized(cache) {
            // filter builds a separate map first, so removing keys from caches in the loop does
            // not change the map being iterated.
            val expiredEntries = cache
                .filter { it.value.lastAccess < cutoff }
            for ((key, entry) in expiredEntries) {
                entry.frames.clear()
                FrameCacheRegistry.caches.remove(key)
            }
        }
        // Re-posts the cleanup task every 10000 ms, forming the cleanup loop.
        RenderingFpsMonitor.handler.postDelayed(RenderingFpsMonitor.cacheCleanupTask, 10000)
    }

    private fun syncCountryCode() {
        // Checks for loaded countries under the repository lock; the load itself runs later on the
        // background handler, not inside the lock.
        synchronized(CountryCodeManager) {
            if (!CountryCodeManager.hasCountries()) {
                HandlerThreads.getBackgroundHandler()
                    .post(CountryCodeTask(0, null))
            }
        }
        // The country code comes from the logged-in user, else from AppUtils with argument 4; if
        // both give null, an empty string is synced.
        val countryCode = LocalUserRepository.currentUser?.countryCode
            ?: AppUtils.getCountryCode(4, AppUtils.appContext)
        GlobalScope.launch(
            Dispatchers.IO,
            block = CountryCodeSyncJob(countryCode ?: "", null)
        )
    }

    private fun initDelayAfterLogin() {
        LogUtil.info("AccountManager", "initDelayAfterLogin")
        RechargeRewardManager.refresh()
        GlobalScope.launch { fetchRechargeReward() }
        GlobalScope.launch(Dispatchers.IO, block = ConfigRefreshJob(2, null))
        GlobalScope.launch(Dispatchers.IO, block = ConfigFetchJob("login", null))
        val handler = HandlerThreads.getBackgroundHandler()
        // Any earlier pending copy of the refresh task is removed from the handler before it is
        // posted 3,600,000 ms (one hour) ahead.
        val refreshTask = LoginEventHandler.configRefreshTask
        handler.removeCallbacks(refreshTask)
        HandlerThreads.getBackgroundHandler()
            .postDelayed(refreshTask, 3_600_000)
        LogUtil.info(
            "AccountManager",
            "appInit getConfig periodic refresh scheduled intervalMs=3600000"
        )
        // Lazily creates the shared tracker instance (double-checked locking).
        if (AppForegroundTracker.instance == null) {
            synchronized(AppForegroundTracker::class.java) {
                if (AppForegroundTracker.instance == null) {
                    AppForegroundTracker.instance = AppForegroundTracker()
                }
            }
        }
        val appForegroundTracker = AppForegroundTracker.instance!!
        // Guards the forever-observer so it is added on the first run only.
        if (!foregroundObserved) {
            foregroundObserved = true
            // Each emitted foreground value is passed to a new MemberActionHandler of kind 27.
            appForegroundTracker.foreground.observeForever(FunctionObserver { MemberActionHandler(27)(it) })
        }
        GlobalScope.launch { RefreshBlacklistJob.run() }
        GlobalScope.launch(block = VisitorStatusRefresher(2, null))
        val userId = LocalUserRepository.getCurrentUid()
        if (userId != null) {
            // The invite id key is per user, e.g. uid 42 gives inviteId_42; a missing or empty
            // stored value launches ServiceStateUpdater on the main dispatcher.
            val inviteIdKey = "inviteId_" + userId.toLong()
            val inviteId = AppPreferences.instance!!.getString(
                inviteIdKey
            )
            if (inviteId == null || inviteId.length == 0) {
                GlobalScope.launch(Dispatchers.Main, block = ServiceStateUpdater(2, null))
            }
        }
        GlobalScope.launch(block = ReportFirebaseDataCoroutine(2, null))
        // Draft cleanup and the sync polling loop run in the moment scope rather than GlobalScope,
        // so cancelling that scope stops them.
        val momentScope = MomentScope.scope
        momentScope.launch(Dispatchers.IO) { cleanupExpiredDrafts() }
        momentScope.launch { SyncPollingLoop() }
    }

    private fun initDelayShortAfterLogin() {
        LogUtil.info("AccountManager", "initDelayShortAfterLogin")
        // The seat monitor is enabled, then its seat, room and type-1 message listeners and a
        // RoomEventObserver of kind 1 are attached.
        val seatSafeMonitor = RoomState.sessionHelper
        LogUtil.info("SeatSafeMonitor", "init, enable:true")
        seatSafeMonitor.enabled = true
        RoomState.dataSource.addEventListener(seatSafeMonitor.seatListener)
        RoomState.roomStore.addEventListener(seatSafeMonitor.roomListener)
        MessageDispatcher.registry.addTypeNotifyListener(1, seatSafeMonitor.messageListener)
        RoomState.roomStore.addEventListener(RoomEventObserver(1))
        // shortInitDone is set last, after every listener is attached.
        LoginEventHandler.shortInitDone = true
    }
}
