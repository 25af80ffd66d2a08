/*
 * Shows the wallet's coin products in a three-column grid, along with the balance and banners, and
 * starts a store purchase when a product is tapped. It shares the activity's WalletViewModel.
 * onViewCreated sets up billing, begins observing products and installs a charge listener. When a
 * charge finishes, that listener hides the loading dialog; after a success inside WalletActivity
 * it swaps the activity for PayInfoActivity. Charge results from the view model's
 * chargeResultLiveData hide the loading and report failures, and a loading hint covers the page
 * while products are not loaded and during a charge.
 */
package com.telvilia.vgo.module.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.telvilia.appbase.repository.wallet.proto.ChargeProduct
import com.telvilia.vgo.R
import com.telvilia.vgo.common.pay.BillingFlowCallback
import com.telvilia.widget.widget.ui.BannerWidget
import app.ui.base.BaseFragmentV1
import app.binding2.WalletBinding
import app.wallet2.DiaRepository
import app.log.LogUtil
import app.view.setOnSafeClickListener
import app.ui.callbacks.ProductAdapter
import app.ui.callbacks.BannerClickListener
import app.ui2.DialogHelper
import app.util2.AppUtils
import com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment as GooglePlayBillingBuyDialog

class WalletFragment : BaseFragmentV1<WalletBinding>() {

    override fun createBinding(inflater : LayoutInflater, container : ViewGroup?) : WalletBinding {
        return WalletBinding.inflate(inflater, container, false)
    }

    /**
     * One adapter per fragment instance; it is reattached to the new RecyclerView each time the
     * view is created.
     */
    val adapter = ProductAdapter()

    /**
     * Scoped to the activity, so WalletActivity's onActivityResult reaches the same instance that
     * started the billing flow.
     */
    private val viewModel by activityViewModels<WalletViewModel>()

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            // Must run before a product tap, because launchBillingFlow reports an error while
            // billing is not ready.
            initBilling(requireActivity())
            DiaRepository.prepare()
            // Queries store details for any product list already held and keeps a forever observer
            // for later lists, which the view model removes only in clear.
            observeProducts()

            productsLiveData.observe(viewLifecycleOwner) {
                adapter.updateData(it)
            }
            DiaRepository.balance.observe(viewLifecycleOwner) { binding?.tvBalance?.text = it.coins.toString() }
            // The hint is shown only while loading is not finished; a true value hides it
            // here.
            productsLoadedLiveData.observe(viewLifecycleOwner) {
                if (!it) {
                    showHint(R.drawable.bg_loading, null, null, false)
                } else {
                    hideHint()
                }
            }
        }
        // The view model holds a single listener, so the one set on the latest view creation wins.
        viewModel.doChargeRequestListener = object : WalletViewModel.DoChargeRequestListener {
            override fun onChargeStart() {
                showHint(R.drawable.bg_loading, null, null, false)
            }

            override fun onChargeSuccess() {
            }

            override fun onChargeFailed() {
                // The failure toast appears only while the fragment still has a context.
                context?.let {
                    AppUtils.showCustomToastRes(R.string.common_failed, false)
                }
            }

            // The view model's consume result calls this, with true only when the result is 1.
            override fun onChargeFinished(isSuccess : Boolean) {
                hideHint()
                if (isAdded) {
                    hideLoading()
                }
                // The is-check has already shown that activity is not null, so the !! cannot fail.
                // Only a successful charge inside a WalletActivity that is not yet finishing
                // closes the wallet and opens PayInfoActivity with the Recharge_Wallet close type.
                if (isSuccess && activity is WalletActivity && !activity?.isFinishing!!) {
                    activity?.finish()
                    startActivity(
                        Intent(activity, PayInfoActivity::class.java).apply {
                            putExtra(
                                PayInfoActivity.KEY_PAY_RESULT_OPERATE_CLOSE_TYPE,
                                PayInfoActivity.PayInfoActivityOperateCloseType.Recharge_Wallet
                            )
                        }
                    )
                }
            }
        }
        binding?.run {
            recyclerView.run {
                adapter = this@WalletFragment.adapter
                // Three products per row.
                layoutManager = GridLayoutManager(context, 3)
            }
        }
        adapter.itemClickListener = object : `WalletProductsAdapter$OnItemClickListener` {
            override fun onProductClick(record : ChargeProduct) {
                context?.run {
                    // While the seller status is updating, a notice dialog appears in place of the
                    // purchase; its OK button does nothing more than close it.
                    if (UserManager.instance.isSellerUpdating()) {
                        DialogHelper.showTitledDialog(
                            this,
                            title = getString(R.string.title_seller_update),
                            msg = getString(R.string.msg_seller_update),
                            okTextRes = R.string.common_ok,
                        ) {

                        }
                    } else {
                        // This callback only logs whether the store flow could start. It neither
                        // hides the loading nor shows errors; any toasts for early failures come
                        // from the view model.
                        viewModel.launchBillingFlow(
                            chargeProduct = record,
                            activity = requireActivity(),
                            callback = object : BillingFlowCallback {
                                override fun onSuccess() {
                                    LogUtil.info(BillingFlowCallback.TAG, "onSuccess")
                                }

                                override fun onError(code : Int, message : String?) {
                                    LogUtil.logError(
                                        BillingFlowCallback.TAG,
                                        "onError, code:$code, reason:$message"
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
        binding?.layout?.run {
            setOnSafeClickListener {
                // Opens a web dialog on the Google Play payment methods page, passed in as its url
                // argument.
                GooglePlayBillingBuyDialog().also {
                    it.arguments = bundleOf("url" to GOOGLE_PLAY_URL)
                }.showDialogIfReady()
            }
        }

        // Only BillingEvent values are acted on; anything else this LiveData emits is ignored.
        viewModel.chargeResultLiveData.observe(viewLifecycleOwner) { onPurchaseCompleted ->
            when (onPurchaseCompleted) {
                is BillingEvent -> {
                    chargeResult(
                        code = onPurchaseCompleted.code,
                        reason = onPurchaseCompleted.reason,
                        chargeOrderId = onPurchaseCompleted.chargeOrderId
                    )
                }
            }
        }

        binding?.bannerWidget?.setOnItemClickListener(BannerClickListener(this))

        // A null banner list leaves the banners already shown in place.
        DiaRepository.banners.observe(viewLifecycleOwner) { banners ->
            banners?.let { binding?.bannerWidget?.setBanners(it) }
        }
    }

    /** The page's loading hint ([iconRes] its art) is the loading dialog here. */
    private fun showHint(iconRes : Int, title : String?, message : String?, cancelable : Boolean) {
        // A message is preferred over a title. Every caller in this file passes both as null, so
        // the loading dialog shows no text.
        showLoading(cancelable, message ?: title)
    }

    private fun hideHint() {
        hideLoading()
    }

    /**
     * The server's charge of a purchase ended ([code] 0: charged): the loading goes, and a failed
     * charge is reported.
     */
    private fun chargeResult(code : Int, reason : String?, chargeOrderId : Long?) {
        // The loading is hidden only while the fragment is attached. A non-zero code is logged and
        // reported either way.
        if (isAdded) {
            hideLoading()
        }
        if (code != 0) {
            LogUtil.logError("WalletFragment", "charge failed, code:$code, reason:$reason, orderId:$chargeOrderId")
            // Reporting also resets the view model's pendingChargeId; a null reason is sent as an
            // empty string.
            viewModel.reportPurchaseFailed(code, reason ?: "")
        }
    }

    companion object {
        /** The Google Play page where the user manages the payment methods purchases are made with. */
        const val GOOGLE_PLAY_URL = "https://play.google.com/store/paymentmethods"
    }
}
