/*
 * Zero-argument action bound to a FamilyActivity, with its behaviour chosen by the kind given at
 * construction. Kind 0 opens the wallet on tab index 0 and records two analytics events. Every
 * other kind shows a loading dialog and then asks the activity to refresh its family info.
 */
package app.family.viewmodel

import android.content.Intent
import com.telvilia.vgo.module.family.detail.FamilyActivity
import com.telvilia.vgo.module.wallet.WalletActivity
import analytics.Analytics
import app.ui.base.BaseActivity

class FamilyActivityAction(
    private val activity: FamilyActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val activity = this.activity
        when (this.kind) {
            0 -> {
                val intent = Intent(activity, WalletActivity::class.java)
                intent.putExtra("PageTabIndex", 0)
                activity.startActivity(intent)
                Analytics.logEvent("wallet_entry")
                Analytics.logEvent("sto_go_recharge_click")
            }
            1 -> {
                BaseActivity.showLoadingDialog(activity)
                activity.refreshFamilyInfo()
            }
            else -> {
                BaseActivity.showLoadingDialog(activity)
                activity.refreshFamilyInfo()
            }
        }
    }
}
