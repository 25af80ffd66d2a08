/*
 * Runs Google sign-in for a login fragment and sends the Google ID token to the app server.
 * Construction builds a GoogleSignInClient from options held by a lazily created
 * GoogleLoginOptions singleton. It also sets a click handler on the button and observes the
 * fragment's lifecycle. A loading dialog is shown in the fragment's child fragment manager while a
 * login runs. loginWithToken closes that dialog before handing the server result to fbLoginHolder.
 */
package com.telvilia.vgo.module.login.google

import app.room.seat2.ViewActionHandler
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.ui.dialog.LoadingDialog
import login2.CaptchaResultCallback as GoogleLoginOptions
import app.log.LogUtil
import login.FbLoginHolder
import app.login.LoginRepository
import com.telvilia.appbase.repository.login.data.LoginReq
import login.MainLoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.view.ViewUtils

class GoogleLoginBtnWrapper(
    loginButton: TextView?,
    val fragment: MainLoginFragment
) : LifecycleObserver {

    var loadingDialog: LoadingDialog? = null
    var fbLoginHolder: FbLoginHolder? = null
    var loginButton: TextView? = null

    /** Told of the login button's click once the Google sign-in screen has been started. */
    var btn: android.view.View.OnClickListener? = null

    val signInClient: GoogleSignInClient

    init {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // wrapper can only be built while it is attached.
        val appContext = fragment.requireActivity()
        if (GoogleLoginOptions.instance == null) {
            // With double-checked locking, the outer check skips the lock once the instance
            // exists. The inner check stops a thread that waited for the lock from replacing an
            // instance another thread just made.
            synchronized(GoogleLoginOptions::class.java) {
                if (GoogleLoginOptions.instance == null) {
                    GoogleLoginOptions.instance = GoogleLoginOptions(0)
                }
            }
        }
        // The options must be a GoogleSignInOptions; any other target type throws
        // ClassCastException here.
        signInClient = GoogleSignIn.getClient(
            appContext,
            GoogleLoginOptions.instance!!.target as GoogleSignInOptions
        )

        this.loginButton = loginButton
        loginButton?.let { ViewUtils.setOnSafeClickListener(it, ViewActionHandler(8, this)) }

        fragment.lifecycle.addObserver(this)
    }

    companion object {
        var requestCode: String = "1"
    }

    /**
     * The dialog is dismissed only if it is added. The reference is cleared in either case, so the
     * next showLoadingDialog creates a new dialog.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog?.isAdded == true) {
                loadingDialog?.dismiss()
            }
            loadingDialog = null
        }
    }

    fun showLoadingDialog() {
        // Showing is refused when the fragment is detached or its state is saved, since committing
        // a dialog then throws IllegalStateException. It is also refused when a dialog is already
        // on screen.
        if (!fragment.isAdded || fragment.childFragmentManager.isStateSaved || loadingDialog?.isAdded == true) {
            LogUtil.warn("GoogleLoginBtnWrapper", "showLoadingDialog but cannot show")
            return
        }
        val fragmentManager = fragment.childFragmentManager
        // A dialog that exists but is not added is not shown again here; only a null reference
        // leads to a new one.
        if (loadingDialog == null && !fragmentManager.isStateSaved) {
            loadingDialog = LoadingDialog()
            loadingDialog?.show(fragmentManager, "fbLoginLoadingDialog")
        }
    }

    /**
     * Signs in to the app server with the Google ID token (auth type 5); the outcome goes to
     * [fbLoginHolder] after the loading dialog is closed.
     */
    suspend fun loginWithToken(idToken: String, email: String?) {
        LogUtil.info("GoogleLoginBtnWrapper", "login with google token. email $email")
        val result = LoginRepository.getInstance().login(LoginReq(authType = 5, accessToken = idToken), null)
        // The dialog is closed before the result is delivered, so the holder handles the outcome
        // with no dialog on screen.
        dismissLoadingDialog()
        fbLoginHolder?.onLoginResult(result)
    }
}
