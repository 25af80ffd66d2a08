package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.login.phone.LaunchActivityJob
import app.login.phone.PhoneVerifyFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.launch

/**
 * The app's broadcast receivers, one class for several; [kind] picks the role and [owner] what it
 * works on. Kind 4: the SMS retriever broadcast of the SMS verify page ([owner] PhoneVerifyFragment):
 * when Play services found the verification SMS, its consent screen is shown once the page is
 * resumed; the allowed message comes back to the page's SMS launcher.
 */
class AppBroadcastReceiver(private val kind: Int, private val owner: Any?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            4 -> {
                if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
                val extras = intent.extras ?: return
                @Suppress("DEPRECATION")
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status? ?: return
                if (status.statusCode != CommonStatusCodes.SUCCESS) return
                @Suppress("DEPRECATION")
                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                val fragment = owner as PhoneVerifyFragment
                fragment.lifecycleScope.launch { LaunchActivityJob(fragment, consentIntent).run() }
            }
        }
    }
}
