/*
 * Launches the intent through the fragment's smsHintLauncher, first removing its launch security
 * protection on API 36 and later; a null intent or launcher does nothing.
 */
package app.login.phone

import android.content.Intent
import android.os.Build

class StartActivityAction(val intent: Intent?, val fragment: PhoneVerifyFragment) : () -> Unit {
    override operator fun invoke()
    {
        if (Build.VERSION.SDK_INT >= 36)
        {
            intent?.removeLaunchSecurityProtection()
        }
        intent?.let { i: Intent ->
            fragment.smsHintLauncher?.launch(
                i
            )
        }
    }
}
