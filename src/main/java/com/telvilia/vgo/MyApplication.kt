/*
 * Boots the app process: onCreate wires global singletons, SDKs, listeners and network settings,
 * then calls initData, which sets up the instant-messaging SDK and its UI kit, cache folders and
 * the saved login state. Most work is handing implementation objects to static holders, such as
 * NetProviders, ImUiKit, ChatRoomManager and ServiceFactory, that other code reads later. The
 * order matters: AppPreferences is created in onCreate before initData reads it with a non-null
 * assertion, and appContext is set before anything can reach it. onTrimMemory shrinks the decoded
 * SVGA and MP4 caches and the Fresco trimmables when the system reports memory pressure.
 */
package com.telvilia.vgo

import com.opensource.svgaplayer.SVGAParser
import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.multidex.MultiDexApplication
import app.periodic.LoginEventHandler as UserInfoListener
import app.analytics.AnalyticsManager
import app.analytics.AppsFlyerEventProvider
import app.analytics.FacebookEventProvider
import app.analytics.FirebaseEventProvider
import app.analytics.ServerEventProvider
import app.network.ServiceFactory
import app.network.interceptor.HeaderInterceptor
import app.appiface.AppInterfaceProvider
import app.appsflyer.AppsFlyerDeepLinkListener
import app.appsflyer.AppsFlyerHelper
import app.base.AppInterfaceHolder
import app.base.HtProtectInitCallback
import app.base.MainHandlerHolder
import app.cache.RoomSessionTracker
import app.cache.SvgaCacheLock
import app.image.SvgaDecodedCache
import app.util3.PermissionScenario
import roomstate.RoomState as ChatRoomManager
import app.chatroom.event.BinderEventListener
import app.chatroom.media.MediaStateBinderListener
import app.chatroom.media.RoomMediaBinder
import app.chatroom.media.RoomStateBinderListener
import app.config.AppConfigProviderImpl
import app.config.UrlConfig
import app.face.FaceLoaderThread
import app.network3.NetworkInterceptor as AppForegroundManager
import app.fresco.FrescoUtils
import app.fresco.RoomPushCallback
import app.fresco.VFrescoMemoryTrimmableRegistry
import app.iface.AppInterfaceImpl
import app.im.IMHolder
import app.im.ImLoginStatusListener
import app.im.PingCallback
import chatroom.message.ChatRoomMessageCenter as ChatRoomIm
import chatroom.im.ImConnectionListener as ImSdkListener
import app.imui.ImUiKit
import app.imui.ImUiMessageDispatcher
import app.impl.LocalLanguageCache
import app.impl.RoomNotifyImpl
import app.launch.LaunchTracker
import app.lifecycle.AppLaunchTask
import app.lifecycle.AppLifecycleCallbacks
import app.log.XlogInitType
import app.log.XlogHelper
import app.log.LogUtil as Logger
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.loginstate.LoginStatusActions
import app.main.MainLaunchHooks
import app.media.effect.Mp4DecryptedCache
import app.media.mp4cache.Mp4Caches
import app.net.NetProviders
import app.network.NetworkChangeCallback
import app.network.NetworkChangeHelper
import network.proxy.ProxyInspector
import app.presence.OnlineStatus as PingManager
import app.provider.AppProviders
import app.resource.ResourceManager
import app.misc2.AppHub as ResourceDecryptor
import app.room.RoomNotifyHolder
import app.roomexit.RoomExitCallback
import app.periodic.AuthInvalidHandler as AppStateListener
import app.roomuser.RoomUserListener
import app.sdk.SdkCallbacks
import app.startup.GlobalStateHolder
import app.config2.UserFaceThumbnail as ImageLoadConfig
import widgetbase.WidgetAppBase
import app.startup.RemoteConfigHelper
import app.startup.StartupCallbacks
import app.config2.DispatchRunnable as StartupRunnable
import app.state.GlobalStateObserver
import app.dispatch.NestedBitSet
import app.threading.HandlerThreads as ThreadUtils
import app.tuikit.TuiKitConfigProvider
import app.tuikit.config.GeneralConfig
import im.notify2.ChatMessageListener as TuiAdvancedMsgListener
import im.ConversationListener as TuiConversationListener
import app.tuikit.core.TuiKitCore
import app.tuikit.files.CacheDirs
import app.ui.UiInterfaceHolder
import app.security.ChatRoomAppHolder
import app.room.callbacks.RoomActionHandler
import app.userenv.UserEnvUtils as UserEnvProviderImpl
import app.util2.ActivityTracker
import app.util2.AppComponentCallbacks
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util2.LocaleManager
import app.util2.ClickActionFunction
import app.util2.TraceUtils
import com.appsflyer.AppsFlyerLib
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.telvilia.appbase.common.analytics.IAnalyticsProvider
import app.chatroom.EnterRoomControllerImpl
import app.chatroom.RoomStateCallback as NetworkStateAction
import app.chatroom.AuthInvalidHandler as RoomForegroundListener
import app.chatroom.RoomNotifyHandler
import app.rtc.ChatRoomMediaController as MediaSdkControllerImpl
import app.chatroom.text.RoomTextChatImpl as RoomTextChatControllerImpl
import app.chatroom.text.RoomMessageListener as RoomTextMsgListener
import com.telvilia.im.chatroomim.notify.RoomNotifyGroupListener
import im.notify.ImNotifyControllerImpl as RoomNotifyMsgControllerImpl
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.widget.widget.view.VImageView
import com.netease.htprotect.HTProtect
import com.netease.htprotect.HTProtectConfig
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import java.io.File
import okhttp3.Interceptor
import roomstate.RoomState

/**
 * Nested TraceUtils sections mark the startup phases. Each beginSection in this class is matched
 * by an endSection, and they nest as total, then initComponent and initComponentWithIO, then
 * initData.
 */
class MyApplication : MultiDexApplication() {
    /**
     * Registry handed to FrescoUtils.init in onCreate. Its trimmables list starts empty, and
     * onTrimMemory trims whatever has been added to it by then.
     */
    val memoryTrimmableRegistry = VFrescoMemoryTrimmableRegistry(14, 0.toByte()).apply {
        trimmables = ArrayList<MemoryTrimmable>()
    }

    /**
     * Called once at the end of onCreate, after the component wiring. It needs
     * AppPreferences.instance to exist already, and it registers login and state observers that
     * stay attached for the life of the process.
     */
    fun initData() {
        TraceUtils.beginSection("VgoTraceStart MyApplication onCreate initData")
        val imAppId = UrlConfig.cImAppId
        val imSdkConfig = V2TIMSDKConfig()
        imSdkConfig.setLogLevel(5)
        // imAppId must be a numeric string, or toInt throws NumberFormatException and startup
        // fails here.
        V2TIMManager.getInstance().initSDK(this, imAppId.toInt(), imSdkConfig)
        val loginManager = IMHolder.connectState
        val loginStatusListener = ImLoginStatusListener()
        // The check and the add run under the list's own lock, so a listener equal to this one is
        // added at most once even if another thread touches the list.
        synchronized(loginManager.loginListeners) {
            if (!loginManager.loginListeners.contains(loginStatusListener)) {
                loginManager.loginListeners.add(loginStatusListener)
            }
        }
        // The listener is registered before init() is called, and the status LiveData observer is
        // attached right after.
        loginManager.init()
        PingManager.callback = PingCallback()
        // observeForever has no lifecycle owner, so these observers are never removed
        // automatically and stay active for the whole process.
        GlobalStateHolder.stateLiveData.observeForever(GlobalStateObserver(0))
        loginManager.loginStatusData.observeForever(Observer(Sj.ImLoginStatusObserver(4)))

        // TUIKit setup
        val tuiKitAppId = imAppId.toInt()
        // The shared config object gets its providers first and is then installed into TuiKitCore,
        // so the later checks read the same instance through TuiKitCore.configs.
        val configs = TuiKitConfigProvider.getConfigs()
        configs.c = AppProviders(15)
        configs.b = GeneralConfig()
        ImUiKit.logInfo("TUIKit", "init tuikit")
        TuiKitCore.appContext = this
        TuiKitCore.configs = configs
        if (configs.b as GeneralConfig? == null) {
            val generalConfig = GeneralConfig()
            TuiKitCore.configs.b = generalConfig
        }
        val generalConfig = TuiKitCore.configs.b as GeneralConfig
        generalConfig.sdkAppId = tuiKitAppId
        // The configured cache folder is kept only if it is usable. If it is null or empty, is an
        // existing file, is a directory that can't be written, or is missing and mkdirs fails,
        // filesDir is used instead. For example, a missing folder that mkdirs creates is kept,
        // while a path that points to a plain file falls back to filesDir.
        val appCacheDir = generalConfig.appCacheDir
        if (appCacheDir.isNullOrEmpty()) {
            ImUiKit.logInfo("TUIKit", "appCacheDir is empty, use default dir")
            (TuiKitCore.configs.b as GeneralConfig).appCacheDir = filesDir.path
        } else {
            val cacheDirFile = File(appCacheDir)
            if (cacheDirFile.exists()) {
                if (cacheDirFile.isFile) {
                    ImUiKit.logInfo("TUIKit", "appCacheDir is a file, use default dir")
                    (TuiKitCore.configs.b as GeneralConfig).appCacheDir = filesDir.path
                } else if (!cacheDirFile.canWrite()) {
                    ImUiKit.logInfo("TUIKit", "appCacheDir can not write, use default dir")
                    (TuiKitCore.configs.b as GeneralConfig).appCacheDir = filesDir.path
                }
            } else if (!cacheDirFile.mkdirs()) {
                ImUiKit.logInfo("TUIKit", "appCacheDir is invalid, use default dir")
                (TuiKitCore.configs.b as GeneralConfig).appCacheDir = filesDir.path
            }
        }
        // Any SDK config already stored in configs.d is reused, and a new one is created and
        // stored there only when none exists. The log level is then set on whichever instance is
        // in place.
        var tuiSdkConfig = TuiKitCore.configs.d as V2TIMSDKConfig?
        if (tuiSdkConfig == null) {
            tuiSdkConfig = V2TIMSDKConfig()
            TuiKitCore.configs.d = tuiSdkConfig
        }
        tuiSdkConfig.setLogLevel(3)
        com.google.gson.Gson()
        // The SDK is initialised a second time here with the same app id, this time with the
        // TUIKit config and an SDK listener.
        V2TIMManager.getInstance().initSDK(this, tuiKitAppId, tuiSdkConfig, ImSdkListener(1))
        V2TIMManager.getConversationManager().setConversationListener(TuiConversationListener())
        V2TIMManager.getMessageManager().addAdvancedMsgListener(TuiAdvancedMsgListener())
        // Two advanced message listeners are added, so each incoming message is passed to both the
        // conversation-side listener and the UI kit's dispatcher.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(ImUiMessageDispatcher.msgListener)
        val mainHandlerHolder = MainHandlerHolder()
        // A Handler with no Looper argument binds to the current thread's looper.
        // Application.onCreate runs on the main thread, so this handler posts to the main thread.
        mainHandlerHolder.handler = Handler()
        MainHandlerHolder.instance = mainHandlerHolder

        // Make sure all TUIKit cache folders exist
        val rootDir = File(CacheDirs.rootDir)
        // Each cache folder is created, together with any missing parents, only if it does not
        // already exist yet. Existing folders are left as they are.
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
        val recordDir = File(CacheDirs.recordDir)
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }
        val recordDownloadDir = File(CacheDirs.recordDownloadDir)
        if (!recordDownloadDir.exists()) {
            recordDownloadDir.mkdirs()
        }
        val videoDownloadDir = File(CacheDirs.videoDownloadDir)
        if (!videoDownloadDir.exists()) {
            videoDownloadDir.mkdirs()
        }
        val imageBaseDir = File(CacheDirs.imageBaseDir)
        if (!imageBaseDir.exists()) {
            imageBaseDir.mkdirs()
        }
        val imageDownloadDir = File(CacheDirs.imageDownloadDir)
        if (!imageDownloadDir.exists()) {
            imageDownloadDir.mkdirs()
        }
        val fileDownloadDir = File(CacheDirs.fileDownloadDir)
        if (!fileDownloadDir.exists()) {
            fileDownloadDir.mkdirs()
        }
        val crashLogDir = File(CacheDirs.crashLogDir)
        if (!crashLogDir.exists()) {
            crashLogDir.mkdirs()
        }
        FaceLoaderThread().start()

        // Maps storage keys to the file names the login repository uses when it restores the saved
        // user and token state.
        val storageFileNames = mapOf(
            "localUserRepositoryFileName" to "user_info_dto",
            "loginTokenHelperFileName" to "user_info"
        )
        LoginRepository.getInstance().restoreLoginState(storageFileNames)
        LoginRepository.getInstance().addLoginListener(UserInfoListener)
        // The stored night mode is applied before any activity is created. -1 is used when the key
        // has never been written. The non-null assertion depends on onCreate having created
        // AppPreferences earlier.
        AppCompatDelegate.setDefaultNightMode(AppPreferences.instance!!.prefs.getInt("app_night_mode", -1))
        // AppLaunchTask runs on the IO dispatcher in the app-wide scope, so onCreate does not wait
        // for it to finish.
        CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.IO, null, AppLaunchTask(2, null), 2)
        TraceUtils.endSection()
    }

    override fun onCreate() {
        TraceUtils.beginSection("VgoTraceStart MyApplication onCreate total")
        super.onCreate()
        // Set right after super.onCreate. Reading the lateinit appContext before this line throws
        // UninitializedPropertyAccessException.
        appContext = applicationContext
        TraceUtils.beginSection("VgoTraceStart MyApplication onCreate initComponent")
        AppUtils.appContext = this
        // The shared SVGA parser reads animations from this context's assets.
        SVGAParser.instance.init(this)
        registerActivityLifecycleCallbacks(ActivityTracker())
        // The test-lab flag is true only when the system setting equals the exact string "true". A
        // missing setting yields null and so false.
        AppUtils.isFirebaseTestLab = "true" == Settings.System.getString(contentResolver, "firebase.test.lab")
        // The version code is fixed here as a constant rather than read from the package manager.
        AppUtils.versionCode = 485

        val htProtectConfig = HTProtectConfig()
        htProtectConfig.setServerType(3)
        // HTProtect is set up with a server type and a callback object before the other SDKs.
        HTProtect.init(this, "YOUR_HTPROTECT_APP_ID", HtProtectInitCallback(16), htProtectConfig)

        // Each worker handler thread is started only if it has not been created yet, so running
        // this again does not start duplicates.
        if (ThreadUtils.workHandlerThread == null) {
            Logger.debug("ThreadUtils", "checkAndPreInitThread first init")
            ThreadUtils.initWorkHandlerThread()
        }
        if (ThreadUtils.ioHandlerThread == null) {
            ThreadUtils.initIoHandlerThread()
        }

        // Double-checked creation under the class lock. The outer check skips locking once the
        // instance exists, and the inner check stops two threads from each creating one.
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences(this)
                }
            }
        }

        AppConfigProviderImpl.init(AppProviders(14))

        // Remote config: settings, defaults from XML, then the first fetch
        val remoteConfigSettings = remoteConfigSettings { ClickActionFunction(26).invoke(this) }
        // Settings and XML defaults are applied before fetchAndActivate, so reads made before the
        // fetch completes return the bundled defaults. The completion callback runs through the
        // given executor.
        RemoteConfigHelper.remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        RemoteConfigHelper.remoteConfig.setDefaultsAsync(2132082696)
        RemoteConfigHelper.remoteConfig.fetchAndActivate().addOnCompleteListener(androidx.media3.exoplayer.video.MainOrDirectExecutor(1), StartupCallbacks(0))

        // addAll appends to the shared provider list. Analytics events are then sent to all four
        // providers, and the list is filled once per process because onCreate runs once.
        AnalyticsManager.providers.addAll(
            listOf<IAnalyticsProvider>(
                FirebaseEventProvider(),
                AppsFlyerEventProvider(),
                FacebookEventProvider(),
                ServerEventProvider()
            )
        )
        // All four consent types are granted unconditionally before collection is turned on.
        Firebase.analytics.setConsent(
            mapOf(
                ConsentType.AD_STORAGE to ConsentStatus.GRANTED,
                ConsentType.ANALYTICS_STORAGE to ConsentStatus.GRANTED,
                ConsentType.AD_USER_DATA to ConsentStatus.GRANTED,
                ConsentType.AD_PERSONALIZATION to ConsentStatus.GRANTED
            )
        )
        Firebase.analytics.setAnalyticsCollectionEnabled(true)

        XlogHelper.init(XlogInitType.ApplicationInit, NestedBitSet(kind = 9))

        // Fresco receives the registry this class owns, which ties image memory to the trimming
        // done in onTrimMemory.
        FrescoUtils.init(this, memoryTrimmableRegistry)

        AppInterfaceImpl.parser = AppInterfaceImpl()
        com.google.common.util.concurrent.a_2.g(this, getString(2131887035), getString(2131887036))

        // The same LocalUserRepository object is later given to the room controller and to both
        // room-state holders, so every layer reads the logged-in user from one place.
        val loginProvider = LocalUserRepository
        val tokenProvider = LoginRepository.getInstance().tokenStore
        NetProviders.loginProvider = loginProvider
        NetProviders.tokenProvider = tokenProvider
        UserEnv.provider = UserEnvProviderImpl
        RoomNotifyHolder.roomNotifyImpl = RoomNotifyImpl(22, 0.toByte())
        ImUiKit.impl = AppProviders(1)
        AppInterfaceHolder.appInterface = AppInterfaceProvider(1)
        ImUiKit.provider = AppProviders(20)
        ChatRoomManager.options.callback = SdkCallbacks(20)
        com.google.common.util.concurrent.a_2.a = AppInterfaceImpl()
        UiInterfaceHolder.appInterface = AppInterfaceImpl()
        ChatRoomAppHolder.chatRoomAppInterface = RoomActionHandler.getInstance()
        LoginRepository.getInstance().addLoginListener(RoomUserListener)
        val appForegroundManager = AppForegroundManager
        val appStateListener = AppStateListener()
        // Both the app-state listener here and the room listener further down are added to this
        // list only when an equal listener is not already present.
        val foregroundListeners = AppForegroundManager.authInvalidListeners
        if (!foregroundListeners.contains(appStateListener)) {
            foregroundListeners.add(appStateListener)
        }

        // The connectivity service is fetched by its name string. If it is missing or of another
        // type, only an error is logged and no network callback is registered.
        val systemService = AppUtils.appContext.getSystemService("connectivity")
        val connectivityManager = if (systemService is ConnectivityManager) systemService else null
        if (connectivityManager == null) {
            Logger.error("NetworkChangeHelper", "connectivityManager is null")
        } else {
            // The current state is recorded before the callback is registered, so networkAvailable
            // holds a value before the first change arrives.
            NetworkChangeHelper.updateNetworkState(connectivityManager)
            val networkCallback = NetworkChangeCallback()
            val sdkInt = Build.VERSION.SDK_INT
            // From API 24 the callback follows the system default network. Older versions use a
            // request-based callback instead, and an extra capability is added on API 23.
            if (sdkInt >= 24) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } else {
                val builder = NetworkRequest.Builder().addCapability(12)
                if (sdkInt >= 23) {
                    builder.addCapability(16)
                }
                val request = builder.build()
                connectivityManager.registerNetworkCallback(request, networkCallback)
            }
        }

        // Chat room controllers
        val loginStatusLiveData = IMHolder.connectState.loginStatusData
        // These casts assume ChatRoomManager holds these exact implementation classes. Any other
        // type throws ClassCastException during startup.
        val mediaSdkController = ChatRoomManager.dataSource as MediaSdkControllerImpl
        mediaSdkController.init(this)
        val enterRoomController = ChatRoomManager.roomStore as EnterRoomControllerImpl
        enterRoomController.loginProvider = loginProvider
        // Every change in network availability is forwarded to the enter-room controller through
        // NetworkStateAction.
        NetworkChangeHelper.networkAvailable.observeForever(Observer { NetworkStateAction(enterRoomController, 0).invoke(it) })
        enterRoomController.exitHelper.callback = RoomExitCallback(3, enterRoomController)
        enterRoomController.roomPushDispatcher.callback = RoomPushCallback(2, enterRoomController)
        val roomForegroundListener = RoomForegroundListener(enterRoomController)
        if (!foregroundListeners.contains(roomForegroundListener)) {
            foregroundListeners.add(roomForegroundListener)
        }
        val roomNotifyHandler = enterRoomController.roomNotifyHandler as RoomNotifyHandler
        // One handler is registered for twelve notification type codes. A type not listed here
        // does not reach roomNotifyHandler through this registry.
        val notifyController = ChatRoomIm.registry
        notifyController.addTypeNotifyListener(5, roomNotifyHandler)
        notifyController.addTypeNotifyListener(6, roomNotifyHandler)
        notifyController.addTypeNotifyListener(3, roomNotifyHandler)
        notifyController.addTypeNotifyListener(14, roomNotifyHandler)
        notifyController.addTypeNotifyListener(17, roomNotifyHandler)
        notifyController.addTypeNotifyListener(18, roomNotifyHandler)
        notifyController.addTypeNotifyListener(21, roomNotifyHandler)
        notifyController.addTypeNotifyListener(23, roomNotifyHandler)
        notifyController.addTypeNotifyListener(9, roomNotifyHandler)
        notifyController.addTypeNotifyListener(25, roomNotifyHandler)
        notifyController.addTypeNotifyListener(54, roomNotifyHandler)
        notifyController.addTypeNotifyListener(32, roomNotifyHandler)
        // The enter-room controller fans its events out to the join controller, the text chat
        // controller, the media binder and the session tracker, in the order they are added.
        enterRoomController.addEventListener(ChatRoomIm.joinController)
        loginStatusLiveData.observeForever(Observer(LoginStatusActions(19)))
        V2TIMManager.getInstance().addIMSDKListener(ImSdkListener(0))
        val textChatController = ChatRoomIm.roomTextChat as RoomTextChatControllerImpl
        enterRoomController.addEventListener(textChatController)
        // Room text messages come from the same SDK message manager that initData later gives its
        // own two listeners.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(RoomTextMsgListener(0, textChatController))
        V2TIMManager.getInstance().addGroupListener(
            RoomNotifyGroupListener(notifyController as RoomNotifyMsgControllerImpl)
        )
        ChatRoomManager.loginUserProvider = loginProvider
        // The same provider is set through both names, which refer to the same RoomState type.
        RoomState.loginUserProvider = loginProvider
        // The binder listens to the room controller's events and rejoin events and to the media
        // controller's events, so it hears both sides.
        val roomMediaBinder = RoomMediaBinder(enterRoomController, mediaSdkController)
        enterRoomController.addEventListener(BinderEventListener(2, roomMediaBinder))
        val roomStateListener = RoomStateBinderListener(roomMediaBinder)
        enterRoomController.addRejoinRoomListener(roomStateListener)
        mediaSdkController.addEventListener(MediaStateBinderListener(roomMediaBinder))
        com.google.common.util.concurrent.a_2.d = appForegroundManager

        val baseUrl = UrlConfig.cApiBase
        // Interceptors are kept in list order, with the header interceptor second.
        val interceptors = listOf<Interceptor>(androidx.media3.common.audio.d_2.h(), HeaderInterceptor())
        ServiceFactory.baseUrl = baseUrl
        ServiceFactory.interceptors = interceptors
        ProxyInspector.init(this)

        // The session tracker follows both the room state LiveData and the room events.
        enterRoomController.roomStateLiveData.observeForever(RoomSessionTracker.statusObserver)
        enterRoomController.addEventListener(RoomSessionTracker.eventListener)
        // The floating entry of the current room follows the room info: shown while in a room,
        // removed when the room is left.
        enterRoomController.roomState.roomInfoLiveData.observeForever(app.image.SharedState.counter)

        TraceUtils.beginSection("VgoTraceStart initComponent initComponentWithIO")
        val resourceManager = ResourceManager.instance
        resourceManager.init(this)
        resourceManager.decryptor = ResourceDecryptor(8)
        val cacheDir = appContext.applicationContext.cacheDir
        // The response cache is installed under cacheDir/http with a maximum size of 20,971,520
        // bytes (20 × 1024 × 1024).
        HttpResponseCache.install(File(cacheDir, "http"), 20971520L)
        TraceUtils.endSection()

        registerActivityLifecycleCallbacks(AppInterfaceHolder.activityCallbacks())
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
        Logger.debug("AppsFlyerHelper", "init() hasInit " + AppsFlyerHelper.hasInit)
        // hasInit is set before AppsFlyer is initialised, so a second call returns at this check
        // even if init throws. The deep-link subscription is made before init.
        if (!AppsFlyerHelper.hasInit) {
            AppsFlyerHelper.hasInit = true
            val appsFlyer = AppsFlyerLib.getInstance()
            appsFlyer.subscribeForDeepLink(AppsFlyerDeepLinkListener())
            appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", SdkCallbacks(4), AppUtils.appContext)
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(StartupCallbacks(1))
        // The locale holder must be set before wrapContext, which reads the saved language through
        // it.
        LocaleManager.localeHolder = LocalLanguageCache(11)
        LocaleManager.wrapContext(this)
        registerComponentCallbacks(AppComponentCallbacks(this))
        val launchTracker = LaunchTracker()
        // The start time is taken here, near the end of onCreate, not at process start.
        launchTracker.startTime = System.currentTimeMillis()
        MainLaunchHooks.launchCallback = launchTracker
        WidgetAppBase.widgetAppBaseInterface = this
        VImageView.styleConfig = ImageLoadConfig

        TraceUtils.endSection()

        // initData runs after all component wiring, inside the total trace section.
        initData()
        // StartupRunnable runs on the main looper 5 seconds after onCreate returns, so its work
        // stays off the launch path.
        Handler(Looper.getMainLooper()).postDelayed(StartupRunnable(6, this), 5000L)

        TraceUtils.endSection()
    }

    /**
     * Each cache is handled only if it already exists. Levels 5, 10 and 15 and level 80 clear the
     * cache, levels 20, 40 and 60 trim it to half its maximum, and any other level leaves it
     * untouched. In every case the maximum is then recomputed.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        androidx.privacysandbox.ads.adservices.java.internal.a_2.j(level, "onTrimMemory. level: ", "MyApplication")

        val svgaCacheCreated: Boolean
        // The existence check is done under the cache's lock. The trimming below runs after the
        // lock has been released.
        synchronized(SvgaCacheLock.lock) {
            svgaCacheCreated = SvgaDecodedCache.instance != null
        }
        if (svgaCacheCreated) {
            val svgaCache = PermissionScenario.getInstance()
            androidx.privacysandbox.ads.adservices.java.internal.a_2.j(level, "onTrimMemory. level: ", "SvgaDecodedCache")
            // For example, level 15 clears everything, while level 40 with cacheMaxSize 100 trims
            // the cache to 50 and then resets the maximum from computeSvgaCacheSize.
            if (level != 5 && level != 10 && level != 15) {
                if (level != 20 && level != 40 && level != 60) {
                    if (level == 80) {
                        svgaCache.clearAll()
                        svgaCache.cacheMaxSize = PermissionScenario.computeSvgaCacheSize()
                        svgaCache.resize(svgaCache.cacheMaxSize)
                    }
                } else {
                    val target = svgaCache.cacheMaxSize / 2
                    Logger.debug("SvgaDecodedCache", "trimToSize. cur:" + svgaCache.size() + ", target:" + target)
                    svgaCache.trimToSize(svgaCache.cacheMaxSize / 2)
                    svgaCache.cacheMaxSize = PermissionScenario.computeSvgaCacheSize()
                    svgaCache.resize(svgaCache.cacheMaxSize)
                }
            } else {
                svgaCache.clearAll()
                svgaCache.cacheMaxSize = PermissionScenario.computeSvgaCacheSize()
                svgaCache.resize(svgaCache.cacheMaxSize)
            }
        }

        // The MP4 cache follows the same grouping of levels as the SVGA cache, but uses
        // updateMaxSize to reset its limit.
        if (Mp4Caches.isInitialized()) {
            val mp4Cache: Mp4DecryptedCache = Mp4Caches.getCache()
            androidx.privacysandbox.ads.adservices.java.internal.a_2.j(level, "onTrimMemory. level: ", "Mp4DecryptedCache")
            if (level != 5 && level != 10 && level != 15) {
                if (level != 20 && level != 40 && level != 60) {
                    if (level == 80) {
                        mp4Cache.clear()
                        mp4Cache.updateMaxSize()
                    }
                } else {
                    Logger.debug(
                        "Mp4DecryptedCache",
                        "trimToSize, " + mp4Cache.describe() + ", target:" + mp4Cache.maxSize / 2 + " KB"
                    )
                    mp4Cache.trimToSize(mp4Cache.maxSize / 2)
                    mp4Cache.updateMaxSize()
                }
            } else {
                mp4Cache.clear()
                mp4Cache.updateMaxSize()
            }
        }

        val registry = memoryTrimmableRegistry
        // Levels of 40 and above count as the app being in the background, levels from 10 to 39 as
        // low memory in the foreground, and lower levels, such as 5, skip Fresco trimming
        // altogether. For example, level 20 passes OnSystemLowMemoryWhileAppInForeground to every
        // registered trimmable.
        val trimType: MemoryTrimType? = if (level >= 40) {
            MemoryTrimType.OnAppBackgrounded
        } else if (level >= 10) {
            MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
        } else {
            null
        }
        if (trimType != null) {
            Logger.debug(
                "VFrescoMemoryTrimmableRegistry",
                "trimming memory cache suggestedTrimRatio:" + trimType.suggestedTrimRatio
            )
            // Each trimmable in the registry receives the same trim type, in the order they were
            // added.
            val iterator = registry.trimmables.iterator()
            while (iterator.hasNext()) {
                val trimmable = iterator.next()
                (trimmable as MemoryTrimmable).trim(trimType)
            }
        }
    }

    companion object {
        /**
         * Set once in onCreate and read process-wide afterwards.
         */
        lateinit var appContext: Context
    }
}
