/*
 * Shows a dialog of recharge products with an optional reward icon. A check synchronized on the
 * companion refuses a second show while one is visible or added, or within 500 ms of the last
 * successful show. isShowing is cleared again on dismiss and on destroy. Once the view exists, the
 * fragment connects billing, refreshes the reward and observes products, feeding each list into a
 * three-column grid adapter. Tapping the reward icon opens its activity page in a web dialog,
 * which refreshes the reward when its status changes. The close button dismisses the dialog.
 */
package app.recharge

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import app.binding2.RechargeDialogBinding
import app.log.LogUtil
import app.security.AnalyticsBridge
import app.ui.dispatch3.AnalyticsEvent
import app.ui.base.BaseDialogFragment
import app.ui.callbacks.ProductAdapter
import app.util2.dpToPxRoundedInt
import app.view.setOnSafeClickListener
import app.wallet2.DiaRepository
import app.widget.GridSpacingDecoration
import com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment
import com.telvilia.vgo.module.wallet.WalletViewModel
import app.chatroom2.ForegroundStopper

class RechargeDialogFragment : BaseDialogFragment<RechargeDialogBinding>() {
    @JvmField
    var dismissCallback: (() -> Unit)? = null
    /**
     * Set only from the source_type argument. It stays null when that argument is absent or equals
     * -1, the default read below.
     */
    var sourceType: Int? = null
    private val showDimAmount = 0.9f
    private val dismissDimAmount = 0.0f

    private val logTag: String = RechargeDialogFragment::class.java.simpleName

    companion object {
        @Volatile
        private var isShowing: Boolean = false
        /**
         * Epoch milliseconds of the last successful show, shared by every instance.
         */
        var lastShowTime: Long = 0

    }

    private val productAdapterLazy = lazy {
        ProductAdapter()
    }

    val walletViewModel: WalletViewModel by viewModels()

    /** The list of products on offer. */
    val productAdapter: ProductAdapter
        get() = productAdapterLazy.value

    /** The tag this dialog logs under. */
    val TAG = "RechargeDialogFragment"

    /**
     * Reports 0.9 as the width ratio, and the next override reports 0.0 as the dim amount.
     */
    override fun getWidthRatio(): Float? {
        return showDimAmount
    }
    override fun getDimAmount(): Float? {
        return dismissDimAmount
    }

    override fun showDialogIfReady(dialogTag: String?): Boolean {
        // Locking on the companion makes reading and setting isShowing and lastShowTime atomic
        // across instances. Example: with the last show at 10000 ms, a call at 10300 is refused
        // because 300 < 500, while a call at 10600 proceeds. Both values change only when the base
        // class reports the dialog was shown.
        synchronized(Companion) {
            val currentTime = System.currentTimeMillis()
            if (isShowing || isAdded) {
                LogUtil.warn(logTag, "RechargeDialog is showing or pending, skip duplicate show")
                return false
            }

            if (currentTime - lastShowTime < 500) {
                LogUtil.warn(logTag, "RechargeDialog created too quickly, dismissing")
                return false
            }

            return super.showDialogIfReady("RechargeDialog").also { result ->
                if (result) {
                    lastShowTime = currentTime
                    isShowing = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            it.getInt("source_type", -1).takeIf { i -> i != -1 }?.let { type ->
                sourceType = type
            }
        }
        sourceType?.let {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.k(
                it, AnalyticsEvent("recharge_dialog_show", 7), "type"
            )
        }
    }

    override fun onDestroy() {
        // Cleared in both onDestroy and onDismiss, so the guard reopens whichever of them runs
        // first.
        isShowing = false
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): RechargeDialogBinding {
        return RechargeDialogBinding.inflate(
            inflater, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reward icon is visible only when rewardType is 1. A null result hides it.
        DiaRepository.rechargeReward.observe(viewLifecycleOwner) { rewardResult ->
            val show = rewardResult?.rewardType == 1
            binding?.ivRechargeReward?.apply {
                this.visibility = if (show) View.VISIBLE else View.GONE
            }
            if (show) {
                Analytics.logEvent("recharge_dialog_reward_icon_show")
            }
        }

        // product list
        walletViewModel.billingModel.connect(requireActivity(), walletViewModel)
        // These calls start loading the reward and products. The results reach the view only
        // through the observers registered in this method.
        DiaRepository.refreshRechargeReward()
        walletViewModel.observeProducts()

        walletViewModel.productsLiveData.observe(viewLifecycleOwner) { products ->
            productAdapterLazy.value.apply {
                this.products = products
                refreshProducts()
            }
        }
        DiaRepository.balance.observe(viewLifecycleOwner) { status ->
            binding?.tvRewardAmount?.text = status?.coins?.toString() ?: ""
        }
        

        walletViewModel.doChargeRequestListener = RechargeListener(this)

        binding?.apply {
            ivClose.setOnSafeClickListener {
                dismiss()
            }
            ivRechargeReward.setOnSafeClickListener {
                // load web
                DiaRepository.rechargeReward.value?.activityUrl?.let {
                    val webViewDialog = ForegroundStopper.run { this@RechargeDialogFragment.showWebDialog(it, 1.0f) }
                    webViewDialog.listener = object :
                        ui.WebDialogListener {
                        override fun onWebViewStatusChanged(
                            webViewDialog: WebViewDialogFragment,
                            start: Boolean,
                        ) {
                            // Re-fetches the reward whenever the page reports a start or a stop,
                            // so the icon's visibility follows the latest reward.
                            DiaRepository.refreshRechargeReward()
                        }
                    }
                }
                Analytics.logEvent("recharge_dialog_reward_icon_click")
            }
        }
        binding?.apply {
            rvProducts.apply {
                // This is the same lazy adapter that the products observer above fills. viewType
                // is set to 2 before the adapter is attached.
                adapter = productAdapterLazy.value.apply {
                    viewType = 2
                }
                // grid layout manager, 3 span
                layoutManager = GridLayoutManager(context, 3)
                // aa(0,0)  aa   aa
                // bb       bb   bb
                val dividerHor = dpToPxRoundedInt(10)
                // Spacing is 10 dp horizontally and 12 dp vertically between the three columns.
                val dividerVer = dpToPxRoundedInt(12)
                addItemDecoration(GridSpacingDecoration(3, dividerHor, dividerVer, false, null))
            }
        }
        // adapter listener
        productAdapterLazy.value.itemClickListener = AnalyticsBridge(5, this)
    }
}
