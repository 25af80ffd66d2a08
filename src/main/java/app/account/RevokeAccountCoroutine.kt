/*
 * Sends the revoke-account request, with the password encrypted when one is given, and turns its
 * result into view-model events and side effects. Success posts Event(0) after logging out; a
 * Failure with code 20039 or 20038 posts Event(1) or Event(2), 20007 shows a toast, and any other
 * result is logged. The dialog listeners read these events through revokeResult.
 */
package app.account

import app.ui.dispatch3.AnalyticsEvent
import android.app.Activity
import com.facebook.imagepipeline.nativecode.b_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telvilia.appbase.repository.security.proto.RevokeAccountReq
import com.telvilia.net.request.entity.BaseRequest
import app.event.Event
import login2.CaptchaResultCallback as GoogleSignInHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import app.login.LoginRepository
import app.util2.AppPreferences
import app.util2.AppUtils
import app.security2.revokeAccountCoroutine
import app.net.error.Failure
import app.net.error.ApiSuccess
import app.security2.SecurityRepository

class RevokeAccountCoroutine(
    private val option: String?,
    private val viewModel: DeleteAccountDialogViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = BaseRequest(RevokeAccountReq(if (option != null) SecurityRepository.encryptPassword(option) else null))
        val result = b_2.o(Dispatchers.IO, "revokeAccount", { revokeAccountCoroutine(request) })

        if (result is ApiSuccess) {
            // Accounts signed in with login type 5 are also signed out of Google
            if (AppPreferences.instance!!.getInt("latest_auth_type", -1) == 5) {
                // Sign-out is skipped when no current activity is held.
                val activity = AppUtils.instanceRef?.get() as Activity?
                if (activity != null) {
                    // Double-checked locking creates the shared helper once; its target is then
                    // used as the GoogleSignInOptions for the sign-out client.
                    if (GoogleSignInHelper.instance == null) {
                        synchronized(GoogleSignInHelper::class.java) {
                            if (GoogleSignInHelper.instance == null) {
                                GoogleSignInHelper.instance = GoogleSignInHelper(0)
                            }
                        }
                    }
                    val helper = GoogleSignInHelper.instance!!
                    GoogleSignIn.getClient(activity, helper.target as GoogleSignInOptions).signOut()
                }
            }

            LoginRepository.getInstance().logout(false)
            // Event(0) makes both dialog listeners restart the app and finish the activity.
            viewModel.mutableRevokeResult.postValue(Event(0))
            AppUtils.postShortToastRes(2131886160)

            AnalyticsEvent("delete_account", 7).apply {
                putString("type", "1")
            }.report()
            return
        }

        // A result that is neither ApiSuccess nor Failure is logged and posts no event.
        if (result !is Failure) {
            ErrorLogger.logFailure(result, result, "revokeAccount failed ", "DeleteAccountDialogViewModel")
            return
        }

        // Event(1) lets the delete dialog open RevokeAccountFragment; Event(2) makes it dismiss
        // and show a message dialog, while the revoke fragment only shows one.
        if (result.code == 20039)
            viewModel.mutableRevokeResult.postValue(Event(1))
        else if (result.code == 20038) {
            viewModel.mutableRevokeResult.postValue(Event(2))
            AnalyticsEvent("delete_account", 7).apply {
                putString("type", "2")
            }.report()
        } else if (result.code == 20007)
            AppUtils.postShortToastRes(2131886169)
        else ErrorLogger.logFailure(result, result, "revokeAccount failed ", "DeleteAccountDialogViewModel")
    }
}
