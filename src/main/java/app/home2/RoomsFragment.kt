/*
 * Hosts the home room list screen. It wires the recycler, app bar, banner widget and ranking entry
 * buttons, then picks a room list strategy from an A/B test string and writes it into the view
 * model before loadData. LiveData observers for banners, rank top and config loading update the UI
 * through HomeActionHandler callbacks. lastRefreshMillis lives in the companion, so every instance
 * shares it; onResume compares it with the clock. onPause reports the list view depth at most once
 * per calendar day.
 */
package app.home2

import androidx.recyclerview.widget.ConcatAdapter
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.SpacingItemDecoration
import app.binding2.MomentSectionBinding
import app.config2.AppConfigHolder
import app.config2.FbConfigManager
import app.discover.list.ListScrollListener
import app.entry.ObserverAdapter
import app.home.roomlist.RoomListAdapter
import app.log.LogUtil
import app.ui.base.BaseFragmentV1
import app.user.actions.LambdaDispatcher
import app.userenv.IntFormatter
import app.util2.AppPreferences
import app.viewmodel.ImRepairHelper
import homeroom.AppBarOffsetListener
import app.user.actions.LambdaDispatcher as BannerEventCallback
import app.ui.callbacks.MultiTypeCallback
import com.google.android.material.appbar.AppBarLayout
import com.telvilia.vgo.module.home.inter.DoubleClickListener
import com.telvilia.vgo.module.ranking.RankingActivity
import dialog.DialogResultCallback
import app.moment.im.DefaultResizeMode
import kotlinx.coroutines.launch
import app.utils2.ScreenUtils
import app.ui.dispatch3.AnalyticsEvent
import app.view.ViewUtils

class RoomsFragment : BaseFragmentV1<MomentSectionBinding>(), DoubleClickListener {
    val viewModel by viewModels<RoomListViewModel>()
    /**
     * The adapter belongs to the fragment, not the view, so it outlives view recreation, and its
     * flags are set before it is attached.
     */
    val adapter: RoomListAdapter = RoomListAdapter().apply {
        showScoreBorder = true
        showRoomTb = true
    }
    /**
     * Stays null until onViewCreated assigns it.
     */
    var layoutManager: LinearLayoutManager? = null

    /** The list's layout manager; read before the list is set up it throws. */
    val viewManager: LinearLayoutManager
        get() = layoutManager!!
    /**
     * A value of -1 means no depth has been recorded; onPause turns this value into a bucket with
     * IntFormatter.bucketIndex.
     */
    var listViewDepth = -1
    /**
     * The set belongs to the fragment, so the ids already reported survive view recreation.
     */
    val visibleItemIds = mutableSetOf<Any>()

    /** The ids already reported as shown, under the name the load-state handler reads. */
    val visibleIds: MutableSet<Any>
        get() = visibleItemIds

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MomentSectionBinding {
        return MomentSectionBinding.inflate(inflater, parent, false)
    }

    override fun onPause() {
        super.onPause()
        // The stored key holds the date of the last report: the first pause today logs and saves
        // today's date, and later pauses on the same day skip.
        if (!ScreenUtils.isSavedDateToday("stat_list_view_depth_home")) {
            Analytics.logEvent(AnalyticsEvent("home_list_view_depth", 7).apply {
                putString(
                    "type", IntFormatter.bucketIndex(listViewDepth)
                )
            })
            // This throws if AppPreferences.instance is null.
            AppPreferences.instance!!.putString("stat_list_view_depth_home", ScreenUtils.getTodayDateString())
        }
    }

    override fun onResume() {
        super.onResume()
        // refresh when the list was loaded more than two minutes ago
        if (System.currentTimeMillis() - lastRefreshMillis >= 2 * 60 * 1000L) {
            binding?.run {
                refreshLayout.i()
            }
        }
        context?.let {
            ImRepairHelper.checkAndShowDialog(it, RoomsFragmentListener(this, 1))
        }
        Analytics.logEvent("home_hot_page_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            recyclerView.apply {
                setHasFixedSize(true)
                // The manager is also stored on the fragment so that viewManager can return it.
                // Inside apply, a bare layoutManager resolves to the RecyclerView's property,
                // which is why the fragment field needs this@RoomsFragment.
                val mLayoutManager = LinearLayoutManager(context).also {
                    this@RoomsFragment.layoutManager = it
                }
                layoutManager = mLayoutManager

                val horizontalSpacing = resources.getDimensionPixelSize(2131165440)
                addItemDecoration(SpacingItemDecoration(horizontalSpacing, 1))
                // A null itemAnimator turns off the default change animations.
                itemAnimator = null
                // The load-state observer is set before the adapter is attached to the list.
                this@RoomsFragment.adapter.observer = (
                    HomeActionHandler.WithLoadState(this@RoomsFragment)
                )
                setAdapter(
                    ConcatAdapter(
                        this@RoomsFragment.adapter
                    )
                )

                addOnScrollListener(
                    ListScrollListener(12, this@RoomsFragment)
                )
            }
        }

        binding?.appBarLayout?.addOnOffsetChangedListener(
            AppBarOffsetListener(this, 2)
        )

        // Any string other than A to D, including a missing value, falls to 18; for example "C"
        // selects 14.
        val selectedStrategy = when (FbConfigManager.getAbTestString("ab_reception_room_strategy_new")) {
            "A" -> 12
            "B" -> 13
            "C" -> 14
            "D" -> 15
            else -> 18
        }

        LogUtil.debug(
            "RoomsFragment",
            "init view model, room list strategy: $selectedStrategy}"
        )

        viewModel.run {
            // loaded, homeStrategy and strategyFlow are set before loadData, so any read of them
            // during the load sees the chosen strategy.
            loaded = false
            homeStrategy = selectedStrategy
            strategyFlow.value = selectedStrategy
            loadData()
            // These coroutines use the view lifecycle scope, so they end when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { repeatCollect() }
            viewLifecycleOwner.lifecycleScope.launch {
                // Each emission overrides the unconditional setAutoScroll(true) made further down.
                bannerToNewUser.collect { shouldShow ->
                    binding?.bannerWidget?.setAutoScroll(
                        shouldShow
                    )
                }
            }
        }
        // This stamp is taken right after the first load, so onResume's two-minute check counts
        // from view creation.
        lastRefreshMillis = System.currentTimeMillis()
        binding?.refreshLayout?.v0 = DialogResultCallback(7, this)
        viewModel.banners.observe(
            viewLifecycleOwner,
            ObserverAdapter(22, HomeActionHandler.LoadBackgroundAnim(this))
        )
        viewModel.rankTop.observe(
            viewLifecycleOwner,
            ObserverAdapter(22, HomeActionHandler.LoadTopRank(this))
        )

        binding?.bannerWidget?.setAutoScroll(
            true
        )

        binding?.bannerWidget?.setAnalyticsCallback(
            BannerEventCallback(1)
        )

        binding?.bannerWidget?.setOnItemLongClickListener(
            BannerLongClickListener(this)
        )

        binding?.bannerWidget?.setOnItemClickListener(
            RoomsBannerClickListener(this)
        )

        // If the config has already loaded, the entries are updated at once; otherwise the update
        // waits for configLoaded through an observer.
        val value = AppConfigHolder.configLoaded.value
        if (value == true) {
            updateRankingEntryVisibility()
        } else {
            AppConfigHolder.configLoaded.observe(
                viewLifecycleOwner,
                ObserverAdapter(22, HomeActionHandler.UpdateFamilyRankingEntry(this))
            )
        }

        adapter.onRoomItemClick = MultiTypeCallback(15, this)
    }

    fun updateRankingEntryVisibility() {
        var showEntry = "1"
        // The entry defaults to "1" when the key is absent, and only the exact string "1" shows
        // it.
        AppConfigHolder.configMap["ranking_show_entry"]?.let { showEntry = it }

        binding?.run {
            if (showEntry == "1") {
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden container takes no space.
                rankingEntryContainer.setVisibility(0)

                ViewUtils.setOnSafeClickListener(
                    entryThird, HomeActionHandler.WithOpenRankingList(this@RoomsFragment)
                )

                ViewUtils.setOnSafeClickListener(
                    entryFirst, HomeActionHandler.WithReloadBanner(this@RoomsFragment)
                )

                ViewUtils.setOnSafeClickListener(
                    entrySecond, HomeActionHandler.OpenFamilyRankingList(this@RoomsFragment)
                )
            } else {
                rankingEntryContainer.setVisibility(8)
            }
        }
    }

    fun openRanking() {
        val context = requireContext()
        val targetType: Byte? = 1
        val intent = Intent(context, RankingActivity::class.java)
        intent.putExtra("target_type", targetType)
        context.startActivity(intent)
        Analytics.logEvent(
            "rank_entry"
        )
        Analytics.logEvent(
            AnalyticsEvent("h_3entrance_click", 7).apply { putString("type", "1") }
        )
    }

    fun openFamilyRanking() {
        DefaultResizeMode.openFamilyRanking(
            requireContext(), false
        )
        Analytics.logEvent("h_3entrance_click", "type", "3")
    }

    fun loadBannersAndTrack() {
        // The fragment's lifecycleScope is used rather than the view's, and the two suspend calls
        // run in sequence: rank top is requested only after the banner load returns.
        lifecycleScope.launch {
            viewModel.loadBannerList()
            viewModel.getRankTop()
        }
        // The click is logged right away, before either load finishes.
        Analytics.logEvent("h_3entrance_click", "type", "2")
    }

    override fun onDoubleClick() {
        binding?.apply {
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            // Nothing happens unless the app bar's behavior is an AppBarLayout.Behavior.
            if (behavior is AppBarLayout.Behavior) {
                // topAndBottomOffset is zero or negative while the bar collapses; with an offset
                // of -100 and a 300-pixel banner, 100 < 300, so the branch runs.
                if (-behavior.topAndBottomOffset < bannerWidget.height) {
                    refreshLayout.i()
                }
                // The bar is expanded and the list scrolled to the top whether or not the branch
                // above ran.
                behavior.setTopAndBottomOffset(0)
                recyclerView.scrollToPosition(0)
            }
        }
    }

    companion object {

        var isFirstVisit = true
        var isRefreshPending = false
        /**
         * Starts at 0, so before any view has stamped it, the two-minute check in onResume always
         * passes.
         */
        var lastRefreshMillis: Long = 0
    }
}
