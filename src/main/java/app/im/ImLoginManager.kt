/*
 * Keeps the IM SDK session in step with the app's account login. init() registers this object for
 * account events, runs a first check and then watches network state, foreground state and SDK
 * connection events; each of these paths can lead to checkAndLoginIm. That method runs on an IO
 * coroutine under a shared mutex, fetches a fresh signature through getUserSig2 and suspends in
 * loginIm until the SDK answers. A successful login records the uid, publishes the SDK status on
 * the main thread and notifies listeners; a session expiry logs out under the same mutex and
 * clears messages only when logout succeeds.
 */
package app.im

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.LoginRepository
import app.ui.dispatch3.AnalyticsEvent
import app.sydatro.SydatroNavigator
import app.calculator.ObserverFunctionAdapter
import app.im.repository.ImRepository
import com.telvilia.appbase.repository.im.proto.GetIMUserSigResult
import app.imsdk.ImApi
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.moment.im.DefaultResizeMode
import app.threading.HandlerThreads
import app.util2.AppForegroundTracker
import com.telvilia.appbase.repository.login.LoginEventListener
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.im.IMLoginControllerImpl
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKListener
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.proxy.NetworkMonitor

/** app im login impl */
class ImLoginManager : LoginEventListener {
    /**
     * Held for the whole check-and-login and for logoutIm, so concurrent triggers run one at a
     * time and a logout waits for a login in progress; the lock is not reentrant, so neither path
     * may call the other while holding it.
     */
    private val mutex = Mutex()
    /**
     * Iterated inside synchronized(loginListeners) on the main thread after each successful login,
     * where every listener gets onImLoginInit.
     */
    val loginListeners = ArrayList<IMLoginControllerImpl.VgoIMLoginStatusListener>()
    /**
     * Uid string of the last successful SDK login, written on the main thread; checkAndLoginIm
     * compares it with the wanted uid to skip a login that already matches.
     */
    var currentImUid: String? = null
    /**
     * Receives the SDK's raw login status after a kick-off and after each successful login;
     * outside code reads it through the read-only loginStatusData view.
     */
    val loginStatusLiveData = MutableLiveData<Int?>()
    val loginStatusData: LiveData<Int?> = loginStatusLiveData

    /**
     * The two forever-observers are new objects on each call, so calling this twice would register
     * them again.
     */
    fun init() {
        //注册登录监听
        LoginRepository.getInstance().addLoginListener(this)
        //先启动一次
        LogUtil.debug(TAG, "[IMLoginImpl] start init.")
        //检查一次im登录
        checkAndLoginIm()

        // Network and foreground changes are routed through ImLoginCallback with this manager;
        // this class never removes these observers.
        NetworkMonitor.networkStateLiveData.observeForever(
            ObserverFunctionAdapter(9, ImLoginCallback(this, 1) as (Any?) -> Unit)
        )
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener)
        AppForegroundTracker.getInstance().foreground.observeForever(
            ObserverFunctionAdapter(9, ImLoginCallback(this, 0) as (Any?) -> Unit)
        )
    }

    /**
     * Built at construction, before init() can run, so init() always registers a ready listener.
     */
    private val imSdkListener = object : V2TIMSDKListener() {
        override fun onConnecting() {
            LogUtil.info(TAG, "[IMLoginImpl]onConnecting")
        }

        // A reconnect re-runs the login check, so a session lost while offline is restored once
        // the link is back.
        override fun onConnectSuccess() {
            LogUtil.info(TAG, "[IMLoginImpl]onConnectSuccess")
            checkAndLoginIm()
            connected = true
            reportConnectError("3", null)
        }

        override fun onConnectFailed(code: Int, error: String) {
            LogUtil.logError(TAG, "[IMLoginImpl]onConnectFailed code:$code, error:$error")
            reportConnectError("4", code.toString())
            connected = false
        }

        override fun onKickedOffline() {
            LogUtil.info(TAG, "[IMLoginImpl]onKickedOffline")
            // Publishes the status first so observers see the kick, then tries to log back in as
            // the current user.
            loginStatusLiveData.postValue(getLoginStatus())
            checkAndLoginIm()
        }

        override fun onUserSigExpired() {
            LogUtil.info(TAG, "[IMLoginImpl]onUserSigExpired， cur im login status:${getLoginStatus()}")
            LogUtil.info(TAG, "[IMLoginImpl] updateSigViaExpire")
            // force is needed because the uid still matches currentImUid, so without it the check
            // would skip the login and keep the expired signature.
            checkAndLoginIm(force = true)
        }
    }

    /**
     * 检查登录状态 登录异常重新登录
     */
    fun checkAndLoginIm(
        uid: Long? = null,
        spanTime: Long? = null,
        force: Boolean = false,
        callback: SimpleResultCallback? = null,
    ) {
        // Returns at once; the caller learns the outcome only through callback. The optional delay
        // runs before the mutex is taken, so a waiting call does not block others.
        GlobalScope.launch(Dispatchers.IO) {
            // 延迟一段执行
            spanTime?.also { delay(it) }
            // 获取锁
            mutex.withLock {
                var needLoginUid: String? = "null"

                // Without a logged-in profile or a uid there is nothing to log in, so callback
                // gets onError and the lock is released.
                if (!LoginRepository.getInstance().isLoggedInWithProfile()) {
                    LogUtil.info(TAG, "[IMLoginImpl] checkAndLoginIm. user not login.")
                    callback?.onError(null)
                    return@withLock
                }
                //获取当前需要登入的id
                val curUid = uid ?: LocalUserRepository.getCurrentUid()
                if (curUid != null) {
                    needLoginUid = curUid.toString()
                } else {
                    LogUtil.warn(TAG, "[IMLoginImpl] checkAndLoginIm. uid is null!")
                    callback?.onError(null)
                    return@withLock
                }
                // 强制登陆或者之前没有登陆或者登陆的id，跟需要登陆的id不一致，就重新登陆
                // 登录状态 3 表示未登录
                val isUnLogin = getLoginStatus() == 3
                // Example: after handleLogin(42), a stored currentImUid of "7" differs from "42",
                // so loginIm("42") runs; a later check with "42" stored and a logged-in status
                // does nothing and never calls the callback.
                if (force || isUnLogin || currentImUid != curUid.toString()) {
                    LogUtil.info(TAG, "[IMLoginImpl] checkAndLoginIm. force:$force, isUnLogin:$isUnLogin, currentImLoginUid:$currentImUid, need login im uid:$curUid")
                    loginIm(needLoginUid, callback)
                }
            }
        }
    }

    /**
     * The IM check waits 1000 ms, and a ChatRoomListener task is posted 5000 ms later on the
     * shared background handler, which is created lazily under a lock on HandlerThreads so only
     * one instance is made.
     */
    fun handleLogin(uid: Long) {
        // 登录
        checkAndLoginIm(uid, 1000)
        synchronized(HandlerThreads::class.java) {
            if (HandlerThreads.backgroundHandler == null) {
                HandlerThreads.backgroundHandler =
                    Handler(HandlerThreads.getBackgroundThread().looper)
            }
            HandlerThreads.backgroundHandler!!
        }.postDelayed(ChatRoomListener(0), 5000)
    }

    /**
     * 独立登录im sdk
     */
    suspend fun loginIm(userId: String, callback: SimpleResultCallback?): Boolean? {
        //获取sig
        val userSign = getUserSig2()
        // A null or blank signature fails without calling the SDK, returning false.
        return if (!(null == userSign || userSign.isBlank())) {
            LogUtil.info(TAG, "[IMLoginImpl]start do im sdk login")
            LogUtil.debug(TAG, "[IMLoginImpl]on im login uid:$userId")
            // Suspends until the SDK calls one of the two callbacks; the isActive checks drop a
            // result that arrives after the waiting coroutine was cancelled, leaving state
            // unchanged.
            suspendCancellableCoroutine<Boolean?>block@{ cor ->
                //调IM登录
                V2TIMManager.getInstance().login(
                    userId,
                    userSign,
                    object : com.tencent.imsdk.v2.V2TIMCallback {
                        override fun onSuccess() {
                            if (!cor.isActive) return
                            LogUtil.info(TAG, "[IMLoginImpl]en do im sdk login ok.")
                            // 通知其余的后续操作
                            GlobalScope.launch(Dispatchers.Main) {
                                currentImUid = userId
                                loginStatusLiveData.value = getLoginStatus()
                                LogUtil.info(TAG, "[IMLoginImpl]start do im sdk login ok.")
                                synchronized(loginListeners) { loginListeners.forEach { it.onImLoginInit() } }
                                callback?.onError(null)
                            }
                            cor.resume(true)
                        }

                        override fun onError(code: Int, desc: String?) {
                            if (!cor.isActive) return
                            LogUtil.logError(TAG, "[IMLoginImpl]do im login error, code:$code desc:$desc")
                            // The SDK error code is reported to analytics before the callback and
                            // resume(false).
                            reportConnectError("2", code.toString())
                            callback?.onError(null)
                            cor.resume(false)
                        }

                    }
                )
            }
        } else {
            callback?.onError(null)
            false
        }
    }

    /**
     * 通过服务器获取im signature
     */
    suspend fun getUserSig2(): String? {
        LogUtil.debug(TAG, "[IMRepository]getSig")
        val apply = ImRepository.instance
        val request = BaseRequestEmpty()
        // Only ApiSuccess counts, with its data cast to GetIMUserSigResult; any other result
        // yields null.
        return when (val r = apply.getSig(request)) {
            is ApiSuccess<*> -> {
                LogUtil.info(TAG, "[IMLoginImpl] getSig success")
                val userSig = (r.data as GetIMUserSigResult).userSig
                // A blank signature is logged but still returned; loginIm then treats it as a
                // failure.
                if (userSig.isBlank()) LogUtil.logError(TAG, "[IMLoginImpl] userSig is isBlank")
                userSig
            }

            else -> {
                LogUtil.logError(TAG, "[IMLoginImpl] getSig on fail: $r")
                null
            }
        }
    }

    /**
     *退出登入im sdk
     */
    private suspend fun logoutIm() :Boolean = mutex.withLock{
        // Runs under the mutex so logout never interleaves with a login in progress, and suspends
        // until the SDK reports success or error.
        suspendCancellableCoroutine<Boolean>{
            V2TIMManager.getInstance().logout(object : com.tencent.imsdk.v2.V2TIMCallback {
                override fun onSuccess() {
                    LogUtil.info(TAG, "[IMLoginImpl]logout im sdk success")
                    it.resume(true)
                }
                override fun onError(code: Int, desc: String?) {
                    LogUtil.logError(TAG, "[IMLoginImpl]logout im sdk, on error $code message:$desc")
                    it.resume(false)
                }
            })
        }
    }

    /**
     * Sends an im_connect_error event; the user id is added only when a current uid exists, and
     * the code only when it is non-blank.
     */
    private fun reportConnectError(type: String, code: String?) {
        val imEvent = AnalyticsEvent("im_connect_error", 7)
        LocalUserRepository.getCurrentUid()?.also {
            imEvent.putString("id", it.toString())
        }
        imEvent.apply {
            putString("type", type)
            if (!(code.isNullOrBlank())) putString("code", code)
        }.report()
    }

    /**
     * 调用退出IM的接口
     */
    override fun onSessionExpired() {
        // Messages are cleared only when logout reports success.
        GlobalScope.launch(Dispatchers.IO) {
            val result = logoutIm()
            if (result) ImApi.messageManager.clearMessages()
        }
    }

    /**
     * These helpers query the SDK singleton directly and need no instance state.
     */
    companion object {

        private const val TAG = "IMBase"

        //region static

        fun getLoginStatus(): Int = V2TIMManager.getInstance().loginStatus

        /**
         * 切换后台时更新离线设置
         */
        fun updateOfflineState(foreground: Boolean) {
            //im没登录不执行
            if (getLoginStatus() != 3) {
                //切换前后台更新离线状态
                if (foreground) {
                    V2TIMManager.getOfflinePushManager()
                        .doForeground(DefaultResizeMode(1))
                } else {
                    V2TIMManager.getConversationManager()
                        .getTotalUnreadMessageCount(SydatroNavigator(1, 0.toByte()))
                }
            } else {
                LogUtil.info(TAG, "[IMLoginImpl] updateOfflineState im not login.")
            }
        }

        // endregion

    }

    override fun onLogin(uid: Long) {
        LogUtil.debug(TAG, "[IMLoginImpl] onLogin, uid:$uid")
        handleLogin(uid)
    }

    override fun onLogout(uid: Long) {
        LogUtil.debug(TAG, "[IMLoginImpl] onLoginByToken, uid:$uid")
        // Goes through the same handleLogin path as onLogin, re-running the delayed check for the
        // given uid.
        handleLogin(uid)
    }

    /**
     * Set true in onConnectSuccess after the login check is queued and false in onConnectFailed.
     */
    var connected = false
}
