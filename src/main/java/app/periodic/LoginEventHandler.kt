/*
 * Handles login, token login and session expiry for the whole app. Both login paths run
 * initAfterLogin, then post one startup task five seconds later and, while loggedIn is false,
 * another one second later. initAfterLogin launches token, user-info and level work, starts
 * AppsFlyer once and re-registers shared observers. onSessionExpired resets the wallet, room
 * controller, cookies and caches in a main-thread coroutine, while the dialog scheduler reset and
 * monitor stop happen at once on the calling thread. configRefreshTask re-posts itself hourly once
 * run.
 */
package app.periodic

import android.content.ContextWrapper
import android.support.v4.media.session.a_2
import android.webkit.CookieManager
import analytics.Analytics
import app.appsflyer.AppsFlyerHelper
import app.profile.ProfileCompletingDataSource as CommonCallbacks
import app.chatroom.EnterRoomControllerImpl
import app.config2.AppConfigHolder
import app.config2.DispatchRunnable
import app.envcheck.AsInfoUtils
import app.evaluate.SharedStore
import app.notice2.HomeCache
import app.im.IMHolder
import app.im.StartupTask
import app.room.inactive.FunctionObserver
import app.init.AppInitRepository
import app.log.LogUtil
import app.login.LocalUserRepository
import app.moment.topic.SingletonProvider
import app.monitor.SessionMonitor
import app.dialog.PriorityDialogScheduler
import app.push.OfflinePushConfigs
import app.room.sojourner.SoftBanMsgListener
import app.roomcore.RoomControllerHolder
import roomstate.RoomState
import app.session.SessionCache
import app.threading.HandlerThreads
import app.callbacks.CallbackHub as AppsFlyerListener
import app.ui.base.BaseActivity
import app.user.actions.UserRepository
import app.userlevel.LevelUpCheckCoroutine as UserLevelInitTask
import app.userlevel.UserLevelManager
import app.util2.AppUtils
import app.util2.AppPreferences
import app.wallet.WalletInfo
import app.wallet.WalletManager
import app.webcache.WebResources as OfflineMappings
import app.websetting.TokenUpdateTask
import app.websetting.WebSettingManager
import com.appsflyer.AppsFlyerLib
import com.telvilia.appbase.repository.login.LoginEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import webgame.WebGameRepository

object LoginEventHandler : LoginEventListener {

    /**
     * Removed from the IO handler on session expiry, so a pending post of it is cancelled.
     */
    val resumeRunnable = RoomSwitchRequest()
    /**
     * postDelayedUpdateTask posts its one-second task only while this is false.
     */
    @JvmField
    var loggedIn = false
    var initialized = false
    var immediate = false

    /** Set once the short post-login init (StartupTask above 28) has registered the seat monitor. */
    var shortInitDone = false

    private val configLoadedObserver = FunctionObserver(23, CommonCallbacks(26))
    private val pushTokenObserver = FunctionObserver(23, CommonCallbacks(27))

    /** Fetches the app-init config again and schedules itself an hour later (first posted after login). */
    val configRefreshTask: Runnable = object : Runnable {
        override fun run() {
            // Each run launches a fresh loader tagged periodic on IO without waiting for it.
            GlobalScope.launch(Dispatchers.IO) { AppInitConfigLoader("periodic").load() }
            // 3_600_000 ms is one hour; the task re-posts itself, so it repeats until removed from
            // the background handler.
            HandlerThreads.getBackgroundHandler().postDelayed(this, 3_600_000)
        }
    }

    /** The repository reports a login restored from the stored token through onLogout. */
    override fun onLogout(userId: Long) = onLoginByToken(userId)

    // LoginEventListener login / logout callback
    override fun onLogin(uid: Long) {
        // false means an account login, so initAfterLogin also fetches the user's info.
        initAfterLogin(false)
        postDelayedLoginTask()
        postDelayedUpdateTask()
    }

    fun onLoginByToken(uid: Long) {
        // true skips the user-info fetch and is passed to the level init task.
        initAfterLogin(true)
        postDelayedLoginTask()
        postDelayedUpdateTask()
    }

    override fun onSessionExpired() {
        // These flags switch off synchronously, before the main-thread cleanup below gets to run.
        SoftBanMsgListener.enabled = false
        RoomState.sessionHelper.enabled = false
        HandlerThreads.getIoHandler().removeCallbacks(resumeRunnable)
        GlobalScope.launch(Dispatchers.Main) {
            LogUtil.info("AccountManager", "clearUserInfoViaLogout, user logout or kicked")

            // clear recharge poll timestamp
            AppPreferences.instance!!.putLong(0L, "fetch_third_party_recharge_timestamp")
            AppPreferences.instance!!.putLong(-1L, "fetch_third_party_recharge_record_id")

            LogUtil.info("WalletManager", "reset wallet info, maybe via user logout or user kicked")
            // The field and the LiveData get the same zero wallet, so direct readers and observers
            // agree.
            val emptyWallet = WalletInfo(0L, 0L, 0.0)
            WalletManager.wallet = emptyWallet
            WalletManager.walletLiveData.postValue(emptyWallet)
            WalletManager.extraInfo = null
            WalletManager.extraInfoLiveData.postValue(null)

            // reset the room controller and leave the current room
            val controller = RoomControllerHolder.controller
            // The old job and scope are cancelled and a new SupervisorJob scope installed, so the
            // controller can enter rooms again after the next login; requestSeq moves past any
            // value an earlier request saw.
            controller.enterJob?.cancel(null)
            controller.enterJob = null
            controller.scope.cancel()
            controller.scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            controller.pendingRequest = null
            controller.requestSeq += 1L
            val roomId = controller.roomInfo.roomId
            // With no current room id, leaveRoom is skipped.
            if (roomId != null) {
                controller.leaveRoom(roomId)
            }

            WebSettingManager.tokenUpdateTime = 0L
            // A cookie-clearing failure is caught so the cache resets after it still run.
            try {
                CookieManager.getInstance().removeAllCookies(null)
            } catch (e: Exception) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                    "removeAllCookies failed. error:",
                    e.message,
                    "WebSettingManager",
                )
            }

            SessionCache.lastSyncTime = 0L
            SessionCache.synced = false
            val configCache = WebGameRepository.cache
            configCache.map = null
            configCache.size = 0L
            AppInitRepository.cachedConfig = null

            // web game offline package mappings
            OfflineMappings.mappings.clear()
            LogUtil.info("WebGameOfflinePkg", "[offline] clear all mappings")

            HomeCache.updateEventList(emptyList())
            HomeCache.lastFetchTime = 0L
        }

        val scheduler = PriorityDialogScheduler.getInstance()
        synchronized(scheduler) {
            // The pending dispatch is removed from the main handler before the queue is cleared,
            // so it cannot fire against the emptied state.
            val pending = scheduler.pendingTask as DispatchRunnable?
            if (pending != null) {
                HandlerThreads.getMainHandler().removeCallbacks(pending)
            }
            scheduler.queue.clear()
            scheduler.lastDismissTime = 0L
            scheduler.currentTrigger = null
        }
        SessionMonitor.stop()
    }

    fun postDelayedLoginTask() {
        // Each login posts a new task, so two logins within five seconds run it twice.
        HandlerThreads.getMainHandler().postDelayed(StartupTask(28), 5000L)
    }

    fun postDelayedUpdateTask() {
        if (!loggedIn) {
            HandlerThreads.getMainHandler().postDelayed(StartupTask(29), 1000L)
        }
    }

    // initialize after logon success
    fun initAfterLogin(isLoginByToken: Boolean) {
        LogUtil.info("AccountManager", "initImmediately after login or login by token")
        // Zeroed before TokenUpdateTask is launched, the same reset session expiry performs.
        WebSettingManager.tokenUpdateTime = 0L
        // check web token
        LogUtil.info("WebSettingManager", "checkUpdateToken start")
        GlobalScope.launch(block = TokenUpdateTask())

        // Only account logins fetch user info; token logins skip it.
        if (!isLoginByToken) {
            LocalUserRepository.getCurrentUid()?.let { uid ->
                GlobalScope.launch {
                    UserRepository.getInstance().getUserInfo(uid)
                }
            }
        }

        // AppsFlyer init
        LogUtil.debug("AppsFlyerHelper", "start() hasStart " + AppsFlyerHelper.hasStart)
        // hasStart is set before start is called, so AppsFlyer starts once per process across
        // logins; the context falls back to appContext when instanceRef or its referent is null.
        if (!AppsFlyerHelper.hasStart) {
            AppsFlyerHelper.hasStart = true
            val appsFlyer = AppsFlyerLib.getInstance()
            val context: ContextWrapper = AppUtils.instanceRef?.get() as ContextWrapper? ?: AppUtils.appContext
            appsFlyer.start(context, "YOUR_APPSFLYER_DEV_KEY", AppsFlyerListener(4))
        }

        // These observers are shared instances, re-added with observeForever on every login so only one copy is registered.
        AppConfigHolder.configLoaded.removeObserver(configLoadedObserver)
        AppConfigHolder.configLoaded.observeForever(configLoadedObserver)

        HandlerThreads.getIoHandler().post(StartupTask(27))

        SoftBanMsgListener.enabled = true

        LocalUserRepository.currentUser?.mark

        // Double-checked creation under the class lock: the manager is built, enabled and added as
        // a system notify listener once, and published only after that.
        if (UserLevelManager.instance == null) {
            synchronized(UserLevelManager::class.java) {
                if (UserLevelManager.instance == null) {
                    val manager = UserLevelManager()
                    manager.enabled = true
                    IMHolder.msgListener.addSystemTypeNotifyListener(13, manager)
                    UserLevelManager.instance = manager
                }
            }
        }
        // Re-enabled on every login since the instance can survive from an earlier session.
        val levelManager = UserLevelManager.instance!!
        levelManager.enabled = true
        GlobalScope.launch { UserLevelInitTask(levelManager, isLoginByToken).run() }

        // The resume callback and singleton provider are installed once, guarded by
        // SharedStore.registered.
        if (!SharedStore.registered) {
            BaseActivity.onResumeCallback = SharedStore::onResume
            EnterRoomControllerImpl.singletonProvider = SingletonProvider(6)
            SharedStore.registered = true
        }

        OfflinePushConfigs.pushTokenLiveDataAlias.removeObserver(pushTokenObserver)
        OfflinePushConfigs.pushTokenLiveDataAlias.observeForever(pushTokenObserver)

        SessionMonitor.start()

        // device root / emulator check
        val asInfo = AsInfoUtils.info
        // A null info or env skips the event; only env equal to 1 logs it.
        if (asInfo?.env?.toInt() == 1) {
            Analytics.logEvent("login_device_rooted")
        }
    }
}
