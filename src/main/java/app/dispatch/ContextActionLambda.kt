package app.dispatch

import android.content.Context
import app.misc2.AppHub
import app.room.permission.PermissionUtils

/**
 * OK button of a message dialog that needs only a [context]; [kind] picks the action:
 * 1, 15, 16: the balance is too low for the purchase: opens the wallet to recharge;
 * 12: a permission was denied: opens this app's system settings page to grant it.
 */
class ContextActionLambda(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            12 -> PermissionUtils.openAppSettings(context)
            1, 15, 16 -> AppHub.openWallet(0, context)
        }
        return Unit
    }
}
