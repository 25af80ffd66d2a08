/*
 * Shows a dialog fragment for buying and toggling the seat privilege, driven by
 * SeatPrivilegeViewModel's privileges and prices LiveData. onViewCreated wires the clicks,
 * registers the observers, then calls loadData. Each update flows into resetViews,
 * updatePriceViews and updateActionButton. These use the sydatro levels and any active privilege
 * to choose whether the bottom shows a buy button, an on/off toggle, or both. Buying runs in
 * lifecycleScope through buyPrivilege, which logs analytics and then reloads and resets. The
 * adapter's selectedIndex links the grid selection to the price texts and to the purchase.
 */
package app.jaltarex

import com.telvilia.vgo.R
import app.log.LogUtil
import app.adapter2.MultiTypeAdapter
import app.ui.anim.ValnoToCountDownTimer
import app.ui.base.BaseActivity
import app.ui.binding.JaltaRexDialogBinding
import app.ui.dialog.BaseBindingFragment
import app.ui2.DialogHelper
import app.util2.AppUtils
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.jaltarex.proto.BuyJaltaRexPrivilegeReq
import com.telvilia.chatroom.repository.jaltarex.proto.PrivilegePrice
import com.telvilia.net.request.entity.BaseRequest
import app.net.error.ApiResult
import app.net.error.Failure
import app.net.error.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.wallet2.DiaRepository
import app.view.setOnSafeClickListener
import web.WebPages

class JaltaRexDialog : BaseBindingFragment<JaltaRexDialogBinding>() {
    val viewModel: SeatPrivilegeViewModel by viewModels()
    /**
     * Selecting a grid item refreshes both the price texts and the action button.
     */
    val adapter = MultiTypeAdapter(2).apply { callback = { onSelected() } }
    /**
     * While this is null, buyPrivilege returns without sending a request.
     */
    var pendingId: Long? = null
    /**
     * Cancelled in onDestroyView so it does not keep running after the view is gone.
     */
    var countDownTimer: ValnoToCountDownTimer? = null

    /** Closes the privilege panel. */
    fun closePanel() {
        // Unlike dismiss, this does not throw if the host state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun onSelected() {
        updatePriceViews()
        updateActionButton()
    }

    /**
     * targetOn is 1 to switch on and 0 to switch off, as passed from updateActionButton. The
     * loading dialog opened here is closed only inside the view model's callback, which then
     * redraws the button.
     */
    fun changeJaltaRexStatus(targetOn: Int) {
        (activity as? BaseActivity)?.showLoadingDialog()
        viewModel.changeJaltaRexStatus(targetOn) {
            (activity as? BaseActivity)?.dismissLoading()
            updateActionButton()
        }
    }

    suspend fun buyPrivilege(item: PrivilegePrice) {
        val id = pendingId ?: return
        val req = BaseRequest(
            BuyJaltaRexPrivilegeReq(item.day, id)
        )
        var isRenew = false
        when (val result = b_2.o(Dispatchers.IO, "getJaltaRexPrivilegeList") {
            chatroom.jaltarex.buyJaltaRexPrivilege(req)
        }) {
            is ApiSuccess -> {
                AppUtils.postShortToastRes(R.string.toast_buy_success)
                // a tag of 1 on the button marks a first purchase, anything else a renewal
                isRenew = binding?.closeButton?.tag != 1
                val event =
                    AnalyticsEvent(if (isRenew) "super_seat_renew" else "super_seat_buy", 7)
                event.putString("type", item.day.toString())
                event.putString("code", if (item.price < item.originalPrice) "2" else "1")
                Analytics.logEvent(event)
            }
            is Failure -> {
                // Only failure code 50173 shows a message dialog with the insufficient-balance
                // text; any other result is only logged.
                if (result.code == 50173) {
                    activity?.let {
                        val message = getString(R.string.toast_insufficient_balance)
                        DialogHelper.showMessageDialog(
                            it,
                            message,
                            AppContextHolder(it),
                            true,
                            null
                        )
                    }
                } else {
                    LogUtil.logError("JaltaRexDialog", "buy failed: $result")
                }
            }
            else -> LogUtil.logError("JaltaRexDialog", "buy failed: $result")
        }
        (activity as? BaseActivity)?.dismissLoading()
        // Runs after every result branch, once the loading dialog opened by the click handler is
        // dismissed, so a failed purchase also reloads data and redraws the panel.
        viewModel.loadData()
        resetViews()
    }

    fun updatePriceViews() {
        val selected = adapter.selectedIndex
        // A negative or too large index leaves every price view unchanged.
        val data = if (selected >= 0 && selected < adapter.items.size) {
            adapter.items[selected] as PrivilegePrice?
        } else {
            null
        }
        if (data != null) {
            binding?.let {
                it.priceText.text =
                    String.format(getString(R.string.super_seat_renew_price), data.price.toString())
            }
            binding?.priceIcon?.visibility = View.VISIBLE
            binding?.let {
                // The per-day figure divides price by day. For example, a price of 700 over 7 days
                // shows 700 / 7 = 100. A day of 0 or less shows the full price instead of dividing
                // by zero.
                it.dailyPriceText.text = String.format(
                    getString(R.string.super_seat_renew_price_day),
                    if (data.day > 0) {
                        (data.price / data.day).toString()
                    } else {
                        data.price.toString()
                    }
                )
            }
        }
    }

    /**
     * Switches from the loading layout to the content layout before calling updateActionButton,
     * which rebuilds the buttons only while contentLayout is visible. priceIcon is hidden here
     * until updatePriceViews shows it again for a valid selection.
     */
    fun resetViews() {
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.loadingLayout?.visibility = View.GONE
        binding?.closeImage?.visibility = View.GONE
        binding?.priceIcon?.visibility = View.GONE
        binding?.emptyLayout?.visibility = View.GONE
        updateActionButton()
    }

    fun updateActionButton() {
        binding?.let {
            if (it.contentLayout.visibility == View.VISIBLE) {
                val value = viewModel.pricesLiveData.value
                // At or above the required sydatro level the seat is free: no buy button, just
                // an on/off toggle.
                if (value != null &&
                    value.currentSydatroLevel >= value.freeUseJaltaRexSydatroLevel
                ) {
                    // For example, current level 5 with a free level of 3 lands here, while level
                    // 2 with a free level of 3 falls through to the paid branch below.
                    it.closeButton.visibility = View.GONE
                    it.actionButton.visibility = View.VISIBLE
                    // A null openJaltaRex counts as off.
                    if ((viewModel.pricesLiveData.value?.openJaltaRex ?: false) == true) {
                        it.actionButton.setText(R.string.navigation_super_seat_close)
                        it.actionButton.setOnSafeClickListener { changeJaltaRexStatus(0) }
                    } else {
                        it.actionButton.setText(R.string.navigation_super_seat_open)
                        it.actionButton.setOnSafeClickListener { changeJaltaRexStatus(1) }
                    }
                } else {
                    it.closeButton.visibility = View.VISIBLE
                    // The generic per-day label is set first so that updatePriceViews, called
                    // next, can overwrite it with the selected item's price; without a valid
                    // selection the label stays.
                    it.priceText.setText(R.string.super_seat_day_price)
                    updatePriceViews()
                    // The toggle appears only while an active privilege exists; otherwise
                    // closeButton, which starts the purchase, is the only button shown.
                    it.actionButton.visibility =
                        if (viewModel.hasActivePrivilege()) View.VISIBLE else View.GONE
                    if (viewModel.hasActivePrivilege()) {
                        if ((viewModel.pricesLiveData.value?.openJaltaRex ?: false) == true) {
                            it.actionButton.setText(R.string.navigation_super_seat_close)
                            it.actionButton.setOnSafeClickListener { changeJaltaRexStatus(0) }
                        } else {
                            // An active but switched-off privilege gets the day_use label instead
                            // of the plain open label.
                            it.actionButton.setText(R.string.day_use)
                            it.actionButton.setOnSafeClickListener { changeJaltaRexStatus(1) }
                        }
                    }
                }
            } else {
                updatePriceViews()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): JaltaRexDialogBinding {
        return JaltaRexDialogBinding.inflate(inflater, root, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ColorDrawable(0) is fully transparent, which removes the default window background
        // behind the layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding?.backImage?.setOnSafeClickListener { this.dismiss() }
        binding?.privilegeList?.adapter = adapter
        binding?.privilegeList?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.closeImage?.setOnSafeClickListener { this.dismiss() }
        binding?.ruleText?.setOnSafeClickListener { WebPages.open(it.context) }
        // The coin count is filled from the cached balance first and then kept in step by the
        // observer; a null cached value leaves the text as laid out.
        var data = DiaRepository.balance.value
        if (data != null) {
            binding?.countText?.text = data.coins.toString()
        }
        DiaRepository.balance.observe(this, { value ->
            binding?.countText?.text = value.coins.toString()
        })
        binding?.closeButton?.setOnSafeClickListener {
            // getOrNull also returns null for a negative selectedIndex, so a click without a valid
            // selection does nothing.
            val item = adapter.items.getOrNull(adapter.selectedIndex) as PrivilegePrice?
                ?: return@setOnSafeClickListener
            (activity as? BaseActivity)?.showLoadingDialog()
            // The purchase runs in the fragment's lifecycleScope, and buyPrivilege closes the
            // loading dialog opened just above.
            lifecycleScope.launch { buyPrivilege(item) }
        }
        viewModel.privileges.observe(viewLifecycleOwner, { value ->
            JaltaRexCallback(this, 0).invoke(value)
            // A delivery that arrives while the loading layout is still visible does the full
            // reset; later ones only refresh the prices.
            if (binding?.loadingLayout?.visibility == View.VISIBLE) {
                resetViews()
            } else {
                updatePriceViews()
            }
        })
        viewModel.prices.observe(viewLifecycleOwner, { value ->
            if (value != null) {
                binding?.ruleText?.text =
                    getString(
                        R.string.super_seat_use_rule,
                        value.freeUseJaltaRexSydatroLevel
                    )
                updateActionButton()
            }
        })
        viewModel.loadData()
    }
}
