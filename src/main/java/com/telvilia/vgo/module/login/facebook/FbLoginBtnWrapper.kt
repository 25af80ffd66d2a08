/*
 * Connects a Facebook login button and the Facebook SDK's login result to a fragment's lifecycle.
 * Construction sets a click handler on the button and adds the wrapper as an observer of the
 * fragment's lifecycle. Each start registers a callback for the request code from i_2.a(1) on the
 * shared callbackManager in FacebookCallbackRegistry. Each stop unregisters that same code, so
 * results reach this wrapper only between start and stop. Results go to
 * LoginManager.onActivityResult with loginCallback. Whichever of onStart or onStop runs first
 * creates the shared manager.
 */
package com.telvilia.vgo.module.login.facebook

import app.room.seat2.ViewActionHandler
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.ui.binding.CallbackAdapter
import com.bumptech.glide.load.engine.i_2
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import app.ui.dialog.LoadingDialog
import auth.facebook.FacebookLoginListener as FacebookCallbackRegistry
import app.log.LogUtil
import login.FbLoginHolder
import login.MainLoginFragment
import com.facebook.login.LoginManager
import app.util2.AppUtils
import app.view.ViewUtils

class FbLoginBtnWrapper(
    loginButton: TextView?,
    val fragment: MainLoginFragment
) : LifecycleObserver {

    var loadingDialog: LoadingDialog? = null
    var fbLoginHolder: FbLoginHolder? = null
    var loginButton: TextView? = null
    var registered: Boolean = false

    /** An extra click listener, told of a login-button click after the Facebook login activity started. */
    var btn: android.view.View.OnClickListener? = null

    init {
        this.loginButton = loginButton
        // The click handler is given this wrapper; with a null button no click handling is set up.
        loginButton?.let { ViewUtils.setOnSafeClickListener(it, ViewActionHandler(6, this)) }

        // After this call, onStart and onStop follow the fragment's lifecycle events.
        fragment.lifecycle.addObserver(this)
    }

    /**
     * This is handed to LoginManager as the FacebookCallback<LoginResult> for login results, so
     * the cast in onStart needs it to implement that type.
     */
    val loginCallback = CallbackAdapter(1, this)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // LoginManager needs an initialized SDK, so the app context is used here when nothing has
        // initialized it yet.
        if (!FacebookSdk.isInitialized()) {
            LogUtil.info("FbLoginBtnWrapper", "manual init facebook sdk")
            FacebookSdk.sdkInitialize(AppUtils.appContext)
        }

        // 注册Fb登录回调
        LogUtil.debug("VgoLogin", "[FbLoginBtnWrapper] registerCallback")
        val loginManager = LoginManager.getInstance()
        // 首次使用时创建CallbackManager
        if (FacebookCallbackRegistry.callbackManager == null) {
            FacebookCallbackRegistry.callbackManager = CallbackManagerImpl()
        }
        // This is non-null because the branch above assigned it; it is a shared field, so every
        // wrapper uses the same manager.
        val callbackManager = FacebookCallbackRegistry.callbackManager!!
        // 只接受SDK自带的CallbackManager
        if (callbackManager !is com.facebook.internal.CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        // 登录回调的请求码
        val requestCode = i_2.a(1)
        // LoginManager reads the resultCode and Intent, works out the login outcome and reports it
        // to loginCallback.
        val callback = CallbackManagerImpl.Callback { resultCode, data -> loginManager.onActivityResult(resultCode, data, loginCallback as com.facebook.FacebookCallback<com.facebook.login.LoginResult>) }
        callbackManager.registerCallback(requestCode, callback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // 注销Fb登录回调
        LogUtil.debug("VgoLogin", "[FbLoginBtnWrapper] unregisterCallback")
        LoginManager.getInstance()
        // 首次使用时创建CallbackManager
        if (FacebookCallbackRegistry.callbackManager == null) {
            FacebookCallbackRegistry.callbackManager = CallbackManagerImpl()
        }
        val callbackManager = FacebookCallbackRegistry.callbackManager!!
        // 只接受SDK自带的CallbackManager
        if (callbackManager !is com.facebook.internal.CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        // 登录回调的请求码
        val requestCode = i_2.a(1)
        // This removes the code registered in onStart, so results that arrive after ON_STOP are
        // not routed through this wrapper.
        callbackManager.unregisterCallback(requestCode)
    }
}
