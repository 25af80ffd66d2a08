/*
 * Shows the screen for buying a custom room background. The user picks a 16:9 cropped picture,
 * sees it as a preview, chooses a price package from a three-column grid, and buys it. State lives
 * in `BackgroundCustomViewModel` and is observed with the view lifecycle. Selecting a package puts
 * its price on the purchase button. The purchase reports back through the `NestedBitSet` end
 * object. Back presses go through a confirm-leave dialog.
 */
package app.dispatch

import app.result.LazyFactory
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.ui.base.BaseFragmentV1
import app.ui.binding.ListPanelBinding
import app.view.setOnSafeClickListener
import app.ui2.DialogHelper
import com.bumptech.glide.Glide
import com.telvilia.appbase.repository.prop.proto.GetCustomPropSettingResult
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager

class CustomBackgroundFragment : BaseFragmentV1<ListPanelBinding>() {

    @get:JvmName("viewModelLazy") val viewModel by LazyFactory.createViewModelLazy(
        this@CustomBackgroundFragment,
        BackgroundCustomViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
    )
    /**
     * Created with `showDiscount` true, so rows with a positive discount show it.
     */
    private val packageAdapter = PackageAdapter(true)

    /** The price packages and the chosen one (the purchase footer reads them). */
    val priceState: PackageAdapter
        get() = packageAdapter

    /**
     * Enabled from the start, so every back press while the fragment is active opens the leave
     * dialog instead of going back.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showLeaveConfirmDialog()
        }
    }

    /**
     * Confirming the dialog finishes the host activity. Without a context nothing is shown.
     */
    fun showLeaveConfirmDialog() {
        val context = context ?: return
        val message = getString(2131887015)
        DialogHelper.showMessageDialog(context, message, { (context as? Activity)?.finish() }, true, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPanelBinding {
        return ListPanelBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.path.observe(viewLifecycleOwner, ::onPathChanged)
        viewModel.setting.observe(viewLifecycleOwner, ::onSettingChanged)
        // Observers are attached first; the fetched settings arrive later through `setting` and
        // fill the package list.
        viewModel.getSetting()

        // Tapping the empty-state view opens a picker for a single image cropped to 16:9. An empty
        // result is ignored; otherwise the first item's path becomes the preview.
        binding?.parentEmptyStateView?.setOnSafeClickListener { _ ->
            launchMediaReq(MediaReqConfig.build().singleMedia().withFullPermission().withCrop(16, 9)) { result ->
                if (result.isEmpty()) {
                    return@launchMediaReq
                }
                viewModel.setupAndUpload(result[0].path)
            }
        }

        binding?.let { listPanelBinding ->
            viewModel.path.value ?: run {
                listPanelBinding.tvPurchaseBtn.isEnabled = false
            }

            viewModel.purchaseResult.observe(viewLifecycleOwner) { result ->
                if (result == true) {
                    // A successful purchase disables the button. A later path change re-enables it
                    // through the path observer below.
                    listPanelBinding.tvPurchaseBtn.isEnabled = false
                }
            }

            viewModel.path.observe(viewLifecycleOwner) {
                listPanelBinding.tvPurchaseBtn.isEnabled = it != null
            }

            // Nothing happens while no package is selected, because `getOrNull(-1)` gives null.
            listPanelBinding.tvPurchaseBtn.setOnSafeClickListener { _ ->
                val item = packageAdapter.items.getOrNull(packageAdapter.selectedPosition)
                    ?: return@setOnSafeClickListener
                // The purchase's end: the screen closes telling the backgrounds page of it, or a refusal is shown.
                val end = NestedBitSet(this@CustomBackgroundFragment, item.price, 0)
                // The selected package's `priceEnum` is what the view model passes on as the prop
                // id.
                viewModel.uploadAndBuy(item.priceEnum, object : SimpleResultCallback {
                    override fun onSuccess() {
                        end.onSuccess()
                    }

                    override fun onError(code: Int?) {
                        end.onError(code)
                    }
                })
            }

            listPanelBinding.listContent.apply {
                layoutManager = NoScrollGridLayoutManager(requireContext(), 3)
                adapter = packageAdapter
            }
            // Set after the adapter is attached. Each later `setItems` then calls it with the last
            // package, so the button shows that package's price.
            packageAdapter.selectionCallback = this@CustomBackgroundFragment::setButtonText
        }
    }

    private fun onSettingChanged(result: GetCustomPropSettingResult?) {
        result ?: return
        binding?.apply {
            // `setItems` selects the last package, so the grid opens with the last option chosen.
            packageAdapter.setItems(result.propPrices.orEmpty())
        }
    }

    private fun onPathChanged(path: String?) {
        binding?.apply {
            if (path != null) {
                // Glide ties the load to `parentEmptyStateView` and draws the picture into
                // `backgroundPhoto`; a null path leaves the current preview unchanged.
                Glide.with(parentEmptyStateView).load(path).into(backgroundPhoto)
            }
        }
    }

    private fun setButtonText(item: PropPricePackage) {
        binding?.tvPurchaseBtn?.text = item.price.toString()
    }

    /** The screen's view model, which uploads the chosen picture and buys the background. */
    fun getViewModel(): BackgroundCustomViewModel = viewModel

    /** A refused purchase of the custom background for want of balance: the user is told so. */
    fun handleBuyError() {
        app.util2.AppUtils.postShortToastRes(com.telvilia.vgo.R.string.toast_insufficient_balance)
    }
}
