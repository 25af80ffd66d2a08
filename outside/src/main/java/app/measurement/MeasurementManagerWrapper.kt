/*
 * Exposes the operations of a MeasurementManager as ListenableFuture results. Each method starts
 * the matching manager call in an async block on Dispatchers.Default and passes the resulting
 * Deferred to BundleUtils.toListenableFuture. The methods share no state other than the wrapped
 * manager, and they need no particular call order.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import measurementapi.DeletionRequest
import measurementapi.MeasurementManager
import measurementapi.WebSourceRegistrationRequest
import measurementapi.WebTriggerRegistrationRequest
import ui.BundleUtils

public class MeasurementManagerWrapper(private val mMeasurementManager: MeasurementManager) {
    /**
     * A new CoroutineScope is built on every call, and the wrapper keeps no handle to it. The
     * async block starts at once and does not wait for the future to be read.
     */
    @DoNotInline
    @RequiresPermission
    public fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> =
        BundleUtils.toListenableFuture(CoroutineScope(Dispatchers.Default).async { mMeasurementManager.deleteRegistrations(deletionRequest) })

    /**
     * The Int is passed through exactly as getMeasurementApiStatus returns it, with no mapping of
     * its value.
     */
    @DoNotInline
    @RequiresPermission
    public fun getMeasurementApiStatus(): ListenableFuture<Int> =
        BundleUtils.toListenableFuture(CoroutineScope(Dispatchers.Default).async { mMeasurementManager.getMeasurementApiStatus() })

    /**
     * event may be null and is passed on to registerSource unchanged.
     */
    @DoNotInline
    @RequiresPermission
    public fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> =
        BundleUtils.toListenableFuture(CoroutineScope(Dispatchers.Default).async { mMeasurementManager.registerSource(attributionSource, event) })

    @DoNotInline
    @RequiresPermission
    public fun registerTrigger(trigger: Uri): ListenableFuture<Unit> =
        BundleUtils.toListenableFuture(CoroutineScope(Dispatchers.Default).async { mMeasurementManager.registerTrigger(trigger) })

    @DoNotInline
    @RequiresPermission
    public fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> =
        BundleUtils.toListenableFuture(CoroutineScope(Dispatchers.Default).async { mMeasurementManager.registerWebSource(request) })

    @DoNotInline
    @RequiresPermission
    public fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> =
        BundleUtils.toListenableFuture(CoroutineScope(Dispatchers.Default).async { mMeasurementManager.registerWebTrigger(request) })
}
