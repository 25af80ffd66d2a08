package app.common

import android.app.Activity
import app.props.onGetCoin
import app.props.onRechargeDiamond

/**
 * The confirm action of a failure dialog over [activity]; [kind] tells which.
 * 3: the level was too low for the purchase: the wallet's recharge page opens, as recharging raises the level.
 * 4: the balance was too low: the wallet's recharge page opens. 5: the coins were too few: the wallet's diamond page
 * opens.
 */
class ActivityDialogAction(private val activity: Activity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            3 -> activity.onRechargeDiamond()
            4 -> activity.onRechargeDiamond()
            5 -> activity.onGetCoin()
        }
        return Unit
    }
}
