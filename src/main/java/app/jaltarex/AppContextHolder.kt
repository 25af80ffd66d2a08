package app.jaltarex

import androidx.fragment.app.FragmentActivity
import app.misc2.AppHub

/** OK on the super seat's insufficient-balance dialog: the wallet opens at its recharge tab. */
internal class AppContextHolder(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        AppHub.openWallet(0, activity)
    }
}
