/*
 * Sets up a wallet screen with two recharge entries on a three-row binding. createBinding inflates
 * the layout, then onViewCreated either hides the second row or gives it a Google Pay click,
 * depending on a config value, and always gives the third row a local-recharge click. Each click
 * sends a report through ReportHelper before it acts.
 */
package app.recharge2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.binding2.ThreeLinearBinding
import app.config2.AppConfigHolder
import app.ui.dialog.BaseBindingFragment
import app.view.setOnSafeClickListener
import app.util2.AppUtils
import com.telvilia.vgo.module.wallet.WalletActivity
import com.telvilia.vgo.module.wallet.WalletViewModel

/**
 * Wallet fragment offering the Google Pay and local recharge entries.
 **/
class WalletFragment : BaseBindingFragment<ThreeLinearBinding>() {

    /**
     * Scoped to this fragment's own store and built on first access, which here is the first
     * Google Pay click.
     */
    private val mWalletViewModel by createViewModelLazy(
        WalletViewModel::class, { this.viewModelStore }, factoryProducer = { this.defaultViewModelProviderFactory }
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ThreeLinearBinding {
        // Passes false so the fragment system attaches the view itself.
        return ThreeLinearBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Google Pay entry is hidden when the config value matches this build's version code
        val googlePayHidden =
            AppConfigHolder.configMap["hide_google_pay_for_huawei_publish"] ==
                    AppUtils.versionCode.toString()
        // Example: a config value "120" on version code 120 hides the row; if the key is missing,
        // null never equals the code, so the row stays.
        if (googlePayHidden) {
            binding?.secondLayout?.visibility = View.GONE
        } else {
            binding?.secondLayout?.setOnSafeClickListener {
                ReportHelper.clickGoogleWallet()
                mWalletViewModel.fetchGoogleWalletGotoLink()
            }
        }
        // This listener is attached whatever the config says, so local recharge is always offered.
        binding?.thirdLayout?.setOnSafeClickListener {
            ReportHelper.clickLocalWallet()
            WalletActivity.rechargeByLocal(context)
        }
    }
}
