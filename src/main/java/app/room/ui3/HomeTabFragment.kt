/*
 * Drives a home screen that has a tab strip over a paged view and a room card. createBinding
 * checks the root layout's views and, in a nested pass, the views inside the room card, and
 * reports whichever id is missing. onViewCreated may reorder the shared tab indexes from an A/B
 * value, sets up the pager, the tabs and a page callback, then observes room info through
 * RoomCardBinder and requests a refresh. onResume repeats that refresh at most once every three
 * minutes. The view model comes from the activity's store, so it is shared with the activity.
 */
package app.room.ui3

import android.os.Bundle
import views.ViewLookup
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.widget.ViewPager2
import app.adapter3.FunctionObserver
import app.config2.FbConfigManager
import app.createroom.ui.HomeCreateRoomViewModel
import app.home.PageChangeListener
import app.moment.topic.TopicPagerAdapter
import app.music.select.ClickHandler
import app.ui2.SwitchingCallback
import app.view.ViewUtils
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.HomeTabBinding
import app.binding2.MultiLayoutBinding
import app.binding2.ProfileCardBinding2

class HomeTabFragment : BaseFragmentV1<HomeTabBinding>() {

    /**
     * Held in the companion, so these values are shared by every instance and last for the
     * process; the only assignment shown is the A-variant reorder, after which the defaults of 1,
     * 2 and 0 do not come back.
     */
    companion object {
        var firstTabIndex: Int = 1
        var secondTabIndex: Int = 2
        var initialTab: Int = 0
    }

    /**
     * Last text entered in the dialog opened from the empty room card: RoomCardBinder's fallback
     * kind writes it, and it prefills that dialog the next time it opens.
     */
    var message: String? = null

    /**
     * Starts at 0, so the first onResume refreshes unless the device has been up for under three
     * minutes, since elapsedRealtime counts from boot.
     */
    var lastRefreshTime: Long = 0

    /**
     * Store and factory both come from the activity, so this resolves the same
     * HomeCreateRoomViewModel that the activity and its other fragments see; the casts rely on
     * kind 0 returning a store and kind 1 returning a factory.
     */
    val viewModel: Lazy<HomeCreateRoomViewModel> = createViewModelLazy(
        HomeCreateRoomViewModel::class,
        ActivityStoreProvider(this, 0) as () -> ViewModelStore,
        factoryProducer = ActivityStoreProvider(this, 1) as () -> ViewModelProvider.Factory
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeTabBinding {
        val rootView = inflater.inflate(
            2131559228,
            container, false
        )
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131363141
        run findViews@{
            val navigationBoost =
                ViewLookup.findChildViewById<ImageView>(2131363141, rootView) ?: return@findViews
            missingId = 2131363700
            val layoutRoomCardView =
                ViewLookup.findChildViewById<View>(2131363700, rootView) ?: return@findViews
            // A separate id and block for the card's children, so a missing child is named through
            // the card view's resources; the tab and pager lookups inside still exit the outer
            // block, so their failures report missingId.
            var missingCardId = 2131362210
            run findCardViews@{
                val llRootEmpty =
                    ViewLookup.findChildViewById<ConstraintLayout>(2131362210, layoutRoomCardView) ?: return@findCardViews
                missingCardId = 2131362242
                val layoutRoomInfoView =
                    ViewLookup.findChildViewById<View>(2131362242, layoutRoomCardView) ?: return@findCardViews
                val layoutRoomInfo = ProfileCardBinding2.bind(layoutRoomInfoView)
                val root = layoutRoomCardView as FrameLayout
                missingCardId = 2131363016
                ViewLookup.findChildViewById<ImageView>(2131363016, layoutRoomCardView) ?: return@findCardViews
                val layoutRoomCard = MultiLayoutBinding(
                    root, llRootEmpty, layoutRoomInfo, root
                )
                missingId = 2131364257
                val tabHome = ViewLookup.findChildViewById<TabLayout>(2131364257, rootView) ?: return@findViews
                missingId = 2131365359
                val giftInbox = ViewLookup.findChildViewById<ViewPager2>(2131365359, rootView) ?: return@findViews
                val binding = HomeTabBinding(
                    rootView as LinearLayout,
                    navigationBoost,
                    layoutRoomCard,
                    tabHome,
                    giftInbox
                )
                return binding
            }
            val resourceName = layoutRoomCardView.resources.getResourceName(missingCardId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Refresh the room card at most once every three minutes
        if (SystemClock.elapsedRealtime() - lastRefreshTime > 180000L) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            viewModel.value.refreshMyRoom(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val abRelatedTab = FbConfigManager.getAbTestString("ab_related_tab_sequence")

        // Only the exact string A reorders the tabs; any other value keeps what the companion
        // fields already hold.
        if (abRelatedTab == "A") {
            initialTab = 2
            firstTabIndex = 0
            secondTabIndex = 1
        }

        binding?.let {
            (it.layoutRoomCard.layoutRoomInfo as ProfileCardBinding2).root?.background = null
        }

        val pagerAdapter = TopicPagerAdapter(
            childFragmentManager, lifecycle, 9
        )
        binding?.let {
            it.giftInbox.adapter = pagerAdapter
        }
        binding?.let {
            ViewUtils.setOnSafeClickListener(it.navigationBoost, ClickHandler(28))
        }
        binding?.let {
            // Attached after the pager's adapter is set, because TabLayoutMediator.attach throws
            // IllegalStateException when the ViewPager2 has no adapter.
            TabLayoutMediator(
                it.tabHome,
                it.giftInbox, true,
                SwitchingCallback(29, this)
            ).attach()

            it.giftInbox.registerOnPageChangeCallback(
                PageChangeListener(
                    17,
                    it
                )
            )
        }

        viewModel.value.apply {
            roomInfoState.observe(
                viewLifecycleOwner, FunctionObserver(RoomCardBinder(this@HomeTabFragment, 0))
            )

            // This refresh does not update lastRefreshTime, so the onResume throttle measures only
            // its own calls.
            refreshMyRoom(false)
        }

        binding?.let {
            // smoothScroll is false so the pager opens directly on initialTab, which is 2 under
            // variant A and otherwise the companion's current value.
            it.giftInbox.setCurrentItem(initialTab, false)
        }
    }

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }
}
