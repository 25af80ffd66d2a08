package app.sdk.support

import com.facebook.appevents.internal.AutomaticAnalyticsLogger

/** Whether purchases may be logged automatically (the app's settings allow implicit purchase logging). */
object FeatureSupport {
    fun isSupported(): Boolean = AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()
}
