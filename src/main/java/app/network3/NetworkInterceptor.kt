/*
 * Shared listener for network results: auth failures log the user out and notify registered
 * listeners, and Failure results are posted to the main thread as a ResetTask.
 */
package app.network3

import android.os.Handler
import android.os.Looper
import app.media.util.LocaleResolver
import app.log.LogUtil
import app.net.error.ErrorResult
import app.net.error.Failure
import app.room.state.ResetTask
import app.threading.HandlerThreads
import com.google.common.util.concurrent.a_2
import com.telvilia.appbase.module.base.AuthInvalidListener
import com.telvilia.net.request.entity.ServiceResultListener
import com.telvilia.net.util.coroutine.SafeApiResultListener

object NetworkInterceptor : SafeApiResultListener, ServiceResultListener, a_2.ResultListener {

    val authInvalidListeners = ArrayList<AuthInvalidListener>()

    fun handleAuthInvalid(code: Int, subCode: Int) {
        LogUtil.info("NetworkInterceptor", "handleAuthInvalid, code:$code")
        // Code 20015 passes true to logout and any other code passes false; the listeners are
        // notified after logout, in the order they were added.
        if (code == 20015) {
            LocaleResolver.getInstance().logout(true)
        } else {
            LocaleResolver.getInstance().logout(false)
        }
        authInvalidListeners.forEach {
            it.onAuthInvalid(code, subCode)
        }
    }

    /** Every backend result arrives here; the failures go on to [onRetryResult]. */
    override fun dispatchResult(result: Any) {
        if (result is ErrorResult) onRetryResult(result)
    }

    override fun onRetryResult(errorResult: ErrorResult) {
        // Only Failure results are posted; other ErrorResult types are dropped.
        if (errorResult is Failure) {
            // Lazily creates the shared main-thread handler
            val handler = synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }
            // The ResetTask runs on the main looper, not on the thread that delivered the result.
            handler.post(ResetTask(15, errorResult))
        }
    }
}
