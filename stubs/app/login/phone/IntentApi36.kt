// Stand-in: Intent.removeLaunchSecurityProtection() is an Android 16 (API 36) platform method, and
// this build compiles against the API 35 platform jar. The call site runs it only on API 36 and
// later; there it reaches the platform's own method.
package app.login.phone

import android.content.Intent

internal fun Intent.removeLaunchSecurityProtection() {
    Intent::class.java.getMethod("removeLaunchSecurityProtection").invoke(this)
}
