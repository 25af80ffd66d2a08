package app.sdk.events

import com.facebook.appevents.iap.InAppPurchaseManager
import java.util.concurrent.atomic.AtomicBoolean

/** Automatic purchase logging: [started] once it is on, [start] begins tracking purchases. */
object CaptchaCallback {
    val started = AtomicBoolean(false)

    fun start() {
        InAppPurchaseManager.startTracking()
    }
}
