/*
 * Shows the upload screen for a custom background, using a view model scoped to the activity.
 * Opening the screen reads the price, day and price option from the arguments. The screen applies
 * system insets to the top bar and the bottom container, and opens a file-picker sheet whose file
 * choice goes through the view model. Each picture path the view model emits is passed to a new
 * BackgroundPreviewHandler of kind 0. The balance and presenter members expose the wallet
 * repository to that handler.
 */
package app.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import app.ui.binding.FragmentApplyUpdateBinding
import com.telvilia.vgo.R

class BackgroundFragment : BaseFragmentV1<FragmentApplyUpdateBinding>() {

    /**
     * activityViewModels shares one instance with the activity's other fragments, so a picked path
     * outlives this fragment's view.
     */
    private val viewModel: BackgroundCustomViewModel by activityViewModels()

    /**
     * price and day come from the arguments and stay 0 when their keys are absent.
     */
    var price: Long = 0
    private var day: Int = 0
    private var priceEnum = -1

    /** The price option chosen for the custom background (the "priceEnum" argument); -1 when none. */
    val selectedId: Int
        get() = priceEnum

    /** The screen's view model, which uploads the chosen picture and buys the background. */
    val rechargeReward: Lazy<BackgroundCustomViewModel> = lazy { viewModel }

    override fun getRootView(): View? = null

    override fun getTopBarView(): View? = binding?.panel?.contentView

    /**
     * Each value is a system inset plus a fixed dimen and replaces the old one, so repeated inset
     * passes never add up.
     */
    override fun applyInsets(insetsTop: Int, insetsBottom: Int) {
        super.applyInsets(insetsTop, insetsBottom)
        binding?.llTop?.let {
            it.setPaddingRelative(
                it.paddingStart,
                insetsTop + it.resources.getDimensionPixelSize(R.dimen.d12),
                it.paddingEnd,
                it.paddingBottom,
            )
        }
        binding?.panel?.topContainer?.let {
            it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insetsTop + it.resources.getDimensionPixelSize(R.dimen.d4)
            }
        }
        binding?.panel?.bottomContainer?.let {
            it.setPaddingRelative(
                it.paddingStart,
                it.paddingTop,
                it.paddingEnd,
                insetsBottom + it.resources.getDimensionPixelSize(R.dimen.d8),
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentApplyUpdateBinding {
        return FragmentApplyUpdateBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and added again when it is recreated.
        viewModel.path.observe(viewLifecycleOwner, PreviewSelectedObserver())
        binding?.let {
            it.llUpload.click { // Upload
                // Only the file option does anything: it asks the view model to show file
                // selection, and the chosen path comes back through the observer above.
                FilePickerBottomSheet(string(R.string.real_name_authentication_upload),
                    onClickCamera = {
                        // Camera
                    }, onClickFile = {
                        // File
                        viewModel.showFileSelect()
                    }).show(this)
            }
            it.ivBack.click { findNavController().popBackStack() }
            it.ivRefresh.click {

            }
        }
        binding?.let { android.support.v4.media.session.a_2.l(it.panel) }
        // The arguments are read at the end of onViewCreated, which still comes before the
        // observer gets any value, because LiveData delivers only once the view lifecycle has
        // started.
        arguments?.let {
            price = it.getLong("price", 0)
            day = it.getInt("day", 0)
            priceEnum = it.getInt("priceEnum", -1)
        }
    }

    /** The user's coin balance, as the wallet last fetched it. */
    val balance: Long
        get() = app.wallet2.DiaRepository.balance.value?.coins ?: 0

    /** The wallet that the preview's refresh fetches again. */
    fun presenter(): app.wallet2.DiaRepository = app.wallet2.DiaRepository

    /** Shows each picture picked for the preview. */
    inner class PreviewSelectedObserver : androidx.lifecycle.Observer<String> {
        override fun onChanged(value: String) {
            // A new handler of kind 0 is built for each path, with this fragment as its owner.
            BackgroundPreviewHandler(this@BackgroundFragment, 0).invoke(value)
        }
    }
}
