/*
 * Checks permissions through ErrorHandler.hasPermissions and opens the app's system settings page.
 * pendingPermissions is one shared set of permission names that keeps insertion order, and granted
 * names are pruned from it before each pending check.
 */
package app.room.permission

import app.util4.ErrorHandler
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

object PermissionUtils {

    val pendingPermissions = LinkedHashSet<String>()

    fun removeGranted(context: Context) {
        pendingPermissions.removeAll { permission ->
            ErrorHandler.hasPermissions(context, permission)
        }
    }

    /**
     * Keeps the input order; an empty array gives an empty list.
     */
    fun findMissingPermissions(context: Context, permissions: Array<String>): ArrayList<String> =
        permissions.filterTo(ArrayList()) { permission ->
            !ErrorHandler.hasPermissions(context, permission)
        }

    // 权限是否在本轮请求中
    fun isRequestPending(context: FragmentActivity): Boolean {
        removeGranted(context)
        val missing = findMissingPermissions(context, PermissionType.permissions())
        // True when some PermissionType permission is both not granted and still in the pending
        // set.
        return missing.any { pendingPermissions.contains(it) }
    }

    fun openAppSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI points the settings screen at this app.
            data = Uri.fromParts("package", context.packageName, null)
        })
    }
}
