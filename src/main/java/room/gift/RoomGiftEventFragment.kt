/*
 * Sets up a tab strip over a ViewPager2 for the event gift page and connects it to the gift panel
 * view model that the whole activity shares. The pager's minimum height comes from a dimension
 * resource and the measured tab strip height. A TabLayoutMediator then links the tab strip to the
 * pager. After that, the view model's eventGifts data is sent to the same pager adapter through an
 * observer, so the tabs and pages are filled from one adapter instance.
 */
package room.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.adapter.UiActionHandler
import app.chatroom.reception.FunctionObserver
import app.ui.base.BaseFragmentV1
import app.ui.base.ResultCallback
import app.ui.binding.ConstraintTabViewPagerBinding
import app.util2.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import ui.ChatLogHelper
import ui.tabs.GiftPagerAdapter as TabPagerAdapter

class RoomGiftEventFragment : BaseFragmentV1<ConstraintTabViewPagerBinding>() {
    /**
     * The ViewModelStore is the activity's, so this fragment and the other gift fragments in the
     * activity share one RoomGiftPanelViewModel and its LiveData.
     */
    private val viewModel by createViewModelLazy(RoomGiftPanelViewModel::class, { requireActivity().viewModelStore }) {
        requireActivity().defaultViewModelProviderFactory
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ConstraintTabViewPagerBinding {
        return ConstraintTabViewPagerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no binding, the method returns before any pager, mediator or observer is set
        // up.
        val viewBins = binding ?: return
        val rootHeight = ChatLogHelper.getFragmentDimenPixelSize(2131165431, this)
        // 11dp converted to pixels using the application's display density
        val tabLayoutHeight = (rootHeight - viewBins.tabLayout.layoutParams.height +
            (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 11f + 0.5f).toInt())
        // Example at densityDpi 480: 11dp gives 480/160*11+0.5 = 33.5, which truncates to 33 px.
        // With rootHeight 600 and a tab strip height of 120, the minimum height is 600-120+33 =
        // 513.
        viewBins.viewPager.minimumHeight = tabLayoutHeight
        TabPagerAdapter(this).also { pagerAdapter ->
            viewBins.viewPager.adapter = pagerAdapter
            // The adapter is assigned before attach() because TabLayoutMediator throws if the
            // pager has no adapter. Passing true lets the mediator rebuild the tabs when the
            // adapter's data changes.
            TabLayoutMediator(
                viewBins.tabLayout, viewBins.viewPager, true,
                ResultCallback(this@RoomGiftEventFragment, 14, pagerAdapter)
            ).attach()
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            // If eventGifts already holds a value, it is delivered right away.
            viewModel.eventGifts.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    UiActionHandler(pagerAdapter, this, viewBins, 16)
                )
            )
        }
    }
}
