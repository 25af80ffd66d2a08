/*
 * One class serves as several unrelated callbacks: a dialog action, a Tasks continuation, a
 * billing consume listener, a transport critical section and a deferred Crashlytics handler. Each
 * callback stores its inputs in the same three fields. Each interface method casts those fields to
 * the types it needs, so an object must only be handed to the interface matching how it was built.
 * A mismatched interface fails with ClassCastException.
 */
package app.rennefen

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ui.dispatch3.AnalyticsEvent
import analytics.Analytics
import app.billing.BillingModel
import app.configfetch.RemoteConfigFetcher
import app.crashsession.NativeSessionData
import app.log.LogUtil
import app.roommenu.RoomBottomMenuHelper
import app.transport.UploadScheduler
import app.util2.AppUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.Serializable
import kotlin.jvm.internal.Ref

/** Shared callback; which of its interfaces is used decides the meaning of its three arguments. */
class RoomActionCallback : QMUIDialogAction.ActionListener, Continuation<Any?, Any?>, ConsumeResponseListener,
    SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<CrashlyticsNativeComponent> {
    /**
     * Holds the user id for the kick dialog, the order id for billing, the delay for the upload
     * scheduler, or the cache duration for remote config, depending on the caller.
     */
    val longArg: Long
    val firstArg: Any?
    val secondArg: Any?

    constructor(longArg: Long, firstArg: Any?, secondArg: Serializable) {
        this.longArg = longArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    constructor(longArg: Long, firstArg: Any?, secondArg: Any?) {
        this.firstArg = firstArg
        this.longArg = longArg
        this.secondArg = secondArg
    }

    /**
     * Parameter order differs from the fields: the uploader goes to `firstArg`, the transport
     * context to `secondArg` and the delay to `longArg`.
     */
    constructor(uploader: UploadScheduler, transportContext: TransportContext, delay: Long) {
        this.firstArg = uploader
        this.secondArg = transportContext
        this.longArg = delay
    }

    /**
     * OK action of the kick-reason dialog; `secondArg` is the IntRef that the list's click handler
     * keeps updated with the chosen row.
     */
    override fun onClick(dialog: QMUIDialog, index: Int) {
        val activityRef = AppUtils.instanceRef
        val activity = if (activityRef != null) activityRef.get() as Activity? else null
        val fragmentActivity = activity as? FragmentActivity
        // Without a live FragmentActivity the kick is skipped, but the dialog is still dismissed
        // and the event still logged.
        if (fragmentActivity != null) {
            val checkedIndex = (secondArg as Ref.IntRef).element
            @Suppress("UNCHECKED_CAST")
            val reason = (firstArg as Array<Int>)[checkedIndex]
            RoomBottomMenuHelper.kickOutUser(fragmentActivity, longArg, reason)
        }
        dialog.dismiss()
        Analytics.logEvent("r_admin_kick")
    }

    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        val component = provider.get()
        component.c(firstArg as String, longArg, secondArg as NativeSessionData)
    }

    /**
     * Runs inside the synchronization guard. For example, a clock time of 1000 with a delay of
     * 30000 records 31000 as the next call time for the transport context.
     */
    override fun execute(): Any? {
        val uploader = firstArg as UploadScheduler
        val nextCallTime = uploader.clock.time + longArg
        uploader.eventStore.recordNextCallTime(nextCallTime, secondArg as TransportContext)
        return null
    }

    /**
     * The result of `fetchIfCacheExpired` becomes the continuation's result, with `longArg` as the
     * cache duration.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetcher = firstArg as RemoteConfigFetcher
        @Suppress("UNCHECKED_CAST")
        val headers = secondArg as HashMap<String, String>
        return fetcher.fetchIfCacheExpired(task, longArg, headers)
    }

    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        val responseCode = result.responseCode
        val billingModel = firstArg as BillingModel
        // Response code 0 is the Play Billing OK code. On success the model's callback gets 1; if
        // no callback is set, nothing more happens.
        if (responseCode == 0) {
            LogUtil.info("BillingModel", "consumeAsync success, vgoOrderId: $longArg ")
            val callback = billingModel.onConsumeResult
            if (callback != null) {
                callback.invoke(1)
                return
            }
        } else {
            LogUtil.logError("BillingModel", "consumeAsync failed, responseCode:" + result.responseCode + ", msg:" + result.debugMessage)
            // On failure, the failure is logged and reported before the model's callback, if any,
            // gets 2.
            val event = AnalyticsEvent("wallet_billing_consume_failed", 7)
            event.putString("code", result.responseCode.toString())
            event.putString("msg", result.debugMessage)
            event.putString("type", "0")
            event.report()
            billingModel.onConsumeResult?.invoke(2)
        }
    }
}
