package com.google.common.util.concurrent

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import app.country.RegProfileFragment
import app.device.guid.GuidRecoveryTask
import app.threading.HandlerThreads
import app.util2.AppUtils
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.vgo.R

/**
 * The app's process-wide holders and small helpers kept under this package name (not Guava code):
 * the app interface, the device ids, the listener every request result goes to, the GUID recovery
 * and the state of the pending notice.
 */
object a_2 {

    /** Hands every result of a backend request (ApiSuccess, Failure or NetworkError) to the app. */
    fun interface ResultListener {
        fun dispatchResult(result: Any)
    }

    /** Whether the notice checked after check-in is showing, or about to be shown. */
    class NoticeState {
        @Volatile
        @JvmField
        var isShowing: Boolean = false

        @Volatile
        @JvmField
        var isPending: Boolean = false
    }

    private val noticeState = NoticeState()

    /** The app interface MyApplication installs at start. */
    @JvmField
    var a: Any? = null

    /** The device id (vgoDeviceId) read at start or recovered. */
    @JvmField
    @Volatile
    var b: String? = null

    /** The Widevine id read at start. */
    @JvmField
    @Volatile
    var c: String? = null

    /** Gets every request result (safeApiCall); set once by MyApplication. */
    @JvmField
    var d: ResultListener? = null

    /**
     * Recovers the device GUID (external file or MediaStore, preferences, settings, else a new
     * one) on the I/O thread and hands it to [callback]; null when nothing was recovered.
     */
    @JvmStatic
    fun d(callback: (String?) -> Any?) {
        HandlerThreads.getIoHandler().post(GuidRecoveryTask(0) { callback(it) })
    }

    /** The channel the app was installed from: the installing store's package, or "". */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun f(): String {
        val context = AppUtils.appContext
        val packageManager = context.packageManager
        return try {
            if (Build.VERSION.SDK_INT >= 30) {
                packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                packageManager.getInstallerPackageName(context.packageName)
            } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Registers the notification channel the push messages are posted on (VgoFirebaseMessagingService
     * posts on "vgo_firebase_message"), with its shown [name] and [description]; before API 26 there
     * are no channels and nothing is done.
     */
    @JvmStatic
    fun g(context: Context, name: String, description: String) {
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        val channel = NotificationChannel("vgo_firebase_message", name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = description
        manager.createNotificationChannel(channel)
    }

    /** The state of the notice checked after check-in (one for the process). */
    @JvmStatic
    fun i(): NoticeState = noticeState

    /**
     * After a sign-in whose account still lacks profile info: opens the registration profile page
     * over the whole window ([source] names the sign-in way, [authType] its auth type).
     */
    @JvmStatic
    fun s(fragment: Fragment, country: CountryInfo?, source: String, authType: Int, forcePermission: Boolean) {
        if (!fragment.isAdded) {
            return
        }
        val page = RegProfileFragment.newInstance(country, source, authType, forcePermission)
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left)
            .add(android.R.id.content, page, "RegProfilerFragment")
            .commit()
    }

    /** Leaves the verify page for the page before it (the phone and password entry). */
    @JvmStatic
    fun m(fragment: Fragment) {
        fragment.parentFragmentManager.popBackStack()
    }
}
