/*
 * Runs when the dialog's enable button is tapped. It first closes the dialog kept in the handler's
 * payload. It then asks again only for the permissions still missing, either by opening the app's
 * system settings page or by a runtime request from the host activity or fragment under the
 * scenario's request code.
 */
package app.room.permission

import app.permission.PermissionScenario
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.room.callbacks.RoomActionHandler

class PermissionRequestAction(
    val holder: RoomActionHandler,
    val activity: FragmentActivity,
    val permissions: Array<String>,
    val scenario: PermissionScenario,
    val host: Any,
    val openSettings: Boolean,
) : () -> Unit {

    override fun invoke() {
        (holder.payload as RoomPermissionDialog?)?.dismiss()
        // With payload cleared, a second call finds no dialog to dismiss.
        holder.payload = null
        val requestCode = scenario.requestCode
        val missing = PermissionUtils.findMissingPermissions(activity, permissions)
        // If every permission is already granted, nothing is requested.
        if (missing.isNotEmpty()) {
            if (openSettings) {
                PermissionUtils.openAppSettings(activity)
            } else {
                val missingArray = missing.toTypedArray()
                // A host that is neither an Activity nor a Fragment gets no request.
                if (host is Activity) {
                    ActivityCompat.requestPermissions(host, missingArray, requestCode)
                } else if (host is Fragment) {
                    host.requestPermissions(missingArray, requestCode)
                }
            }
        }
    }
}
