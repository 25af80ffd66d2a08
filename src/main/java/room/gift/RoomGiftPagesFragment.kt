/*
 * Shows the gift pages for one category. The category is read from the fragment arguments in
 * onCreate. In onViewCreated the fragment builds a PanelPagerAdapter for that category, connects a
 * page indicator to it, and observes the shared view model's categoryGifts. onCreate runs before
 * onViewCreated, so the category is already set when the adapter is built.
 */
package room.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.adapter3.FunctionObserver
import app.emotion.play.PanelPagerAdapter
import app.log.LogUtil
import app.room.seat2.ViewActionHandler
import app.ui.base.BaseFragmentV1
import app.ui.binding.RoomGiftPagesBinding
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel

class RoomGiftPagesFragment : BaseFragmentV1<RoomGiftPagesBinding>() {
    private val viewModel by createViewModelLazy(RoomGiftPanelViewModel::class, {requireActivity().viewModelStore}) {
        requireActivity().defaultViewModelProviderFactory
    }

    var category: String? = null
    var pagerAdapter: PanelPagerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category is null when there are no arguments or no "category" key, and it is passed
        // to the adapter as it is.
        category = arguments?.getString("category")
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RoomGiftPagesBinding {
        return RoomGiftPagesBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Each new view gets a new adapter, which replaces the reference held in the
            // pagerAdapter field.
            pagerAdapter = PanelPagerAdapter(this@RoomGiftPagesFragment, category)
            LogUtil.debug("RoomGiftPagesFragment", "initAdapter category: $category")
            viewPager.adapter = pagerAdapter!!
            indicator.setViewPager(viewPager)
            // Registering the indicator's observer keeps the indicator in step when the adapter's
            // item set changes later.
            pagerAdapter!!.registerAdapterDataObserver(indicator.adapterDataObserver)
        }
        // This observer is registered outside binding?.run, so it is added even when the binding
        // is null.
        viewModel.categoryGifts.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewActionHandler(16, this), 0)
        )
    }
}
