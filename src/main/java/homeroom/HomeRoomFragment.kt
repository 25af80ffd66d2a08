/*
 * Shows the home room list: a paged room list, a horizontal tag list above it and a refresh layout
 * around it. Paging data from RoomListViewModel goes into a RoomListAdapter, whose load states
 * switch the empty view on and off and stop the refresh indicator. An AppBarOffsetListener updates
 * lastVisiblePosition as the app bar moves. onResume reads that depth and reports, at most once
 * per stored date, a depth bucket and the tag names of rows up to it. A double click expands the
 * app bar and scrolls back to the top.
 */
package homeroom

import androidx.recyclerview.widget.ConcatAdapter
import analytics.Analytics
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.h_2
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragmentV1
import app.game.callbacks.GenericCallbackHolder
import com.bumptech.glide.load.engine.i_2
import com.google.android.material.appbar.AppBarLayout
import com.telvilia.vgo.R
import com.telvilia.vgo.module.home.inter.DoubleClickListener
import app.config2.FbConfigManager
import app.binding2.HomeBinding
import app.adapter.SpacingItemDecoration
import app.ui.dispatch3.AnalyticsEvent
import app.userenv.IntFormatter
import app.ui.callbacks.CallbackHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.adapter3.MultiTypeAdapter
import app.entry.ObserverAdapter
import app.ui2.SwitchingCallback
import app.home.roomlist.RoomListAdapter
import app.room.ui.MultiScrollListener
import app.utils2.ScreenUtils
import app.util2.AppPreferences
import app.util2.AppUtils

class HomeRoomFragment : BaseFragmentV1<HomeBinding>(), DoubleClickListener {

    val viewModel by viewModels<RoomListViewModel>()
    private val roomAdapter = RoomListAdapter()

    /** The room list's adapter; a pull-to-refresh resets it before the list loads again. */
    val adapter: RoomListAdapter
        get() = roomAdapter
    private val tagAdapter = MultiTypeAdapter(8)
    /**
     * -1 means no row has been recorded, so take(0) in onResume then collects no tags.
     */
    var lastVisiblePosition = -1
    /**
     * Not cleared here, so names collected by an earlier report stay in the set and are logged
     * again.
     */
    private val tagNames = mutableSetOf<String>()
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    override fun shouldFitSystemWindow() = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        // Each report runs only if the date saved under its key is not today, and saving the date
        // afterwards blocks it for the rest of the day.
        if (!ScreenUtils.isSavedDateToday(STAT_VIEW_DEPTH_KEY_NEW)) {
            val event = AnalyticsEvent("home_list_view_depth", 7)
            event.putString("type", IntFormatter.bucketIndex(lastVisiblePosition))
            Analytics.logEvent(event)
            AppPreferences.instance!!.putString(STAT_VIEW_DEPTH_KEY_NEW, ScreenUtils.getTodayDateString())
        }
        if (!ScreenUtils.isSavedDateToday(STAT_TAG_NAME_KEY)) {
            // Collects tag names only from items up to the deepest seen row; the set drops
            // duplicates so each tag is reported once.
            roomAdapter.snapshot().take(lastVisiblePosition + 1).forEach { item ->
                item?.roomLabelInfo?.tagName?.let { tagNames.add(it) }
            }
            for (tagName in tagNames) {
                Analytics.logEvent("new_list_view_tag", "type", tagName)
            }
            AppPreferences.instance!!.putString(
                STAT_TAG_NAME_KEY, SimpleDateFormat(
                    "yyyy_MM_dd", Locale.getDefault()
                ).format(Date())
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tag list is replaced in full on each emission, and a null list clears it.
        viewModel.roomTags.observe(viewLifecycleOwner, ObserverAdapter(8) { tags ->
            (tagAdapter.items as ArrayList<Any?>).clear()
            (tagAdapter.items as ArrayList<Any?>).addAll((tags as List<*>?).orEmpty())
            tagAdapter.notifyDataSetChanged()
        })

        val binding = binding
        if (binding != null) {
            with(binding.roomList) {
                setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(context)
                this.layoutManager = layoutManager
                val divider = resources.getDimensionPixelSize(R.dimen.spacing_8)
                addItemDecoration(SpacingItemDecoration(divider, RecyclerView.VERTICAL))
                // The room adapter is a field and outlives the view, so the previous listener is
                // removed first, or each recreated view would add another one.
                loadStateListener?.let { roomAdapter.removeLoadStateListener(it) }
                roomAdapter.addLoadStateListener(fun(loadState: CombinedLoadStates) {
                    // The empty view shows only once refresh is not loading, so while the first
                    // page loads with 0 items it stays hidden.
                    val isEmpty = loadState.refresh !is LoadState.Loading && roomAdapter.itemCount == 0
                    this@HomeRoomFragment.binding?.emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    // The refresh indicator stops on success and on error, and an error also shows
                    // a network toast; Loading leaves it running.
                    when (loadState.refresh) {
                        is LoadState.NotLoading -> this@HomeRoomFragment.binding?.refreshLayout?.finishRefresh()
                        is LoadState.Error -> {
                            this@HomeRoomFragment.binding?.refreshLayout?.finishRefresh()
                            AppUtils.postShortToastRes(R.string.message_network_unavailable)
                        }
                        else -> {}
                    }
                }.also { loadStateListener = it })
                adapter = ConcatAdapter(roomAdapter)
                addOnScrollListener(MultiScrollListener(this@HomeRoomFragment, 2, layoutManager))
                // Passing this fragment selects type 0, so scrolling the app bar updates
                // lastVisiblePosition.
                binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this@HomeRoomFragment, layoutManager))
            }

            with(binding.tagList) {
                setHasFixedSize(true)
                val size = h_2.e(
                    AppUtils.appContext.resources.displayMetrics.densityDpi,
                    DisplayMetrics.DENSITY_DEFAULT,
                    13f,
                    0.5f
                ).toInt()
                addItemDecoration(SpacingItemDecoration(size, 3))
                tagAdapter.clickListener = CallbackHandler(7, this@HomeRoomFragment)
                adapter = tagAdapter
            }
        }

        viewModel.run {
            isLoading = false
            pageType = 2
            countFlow.value = 2
            refresh()
        }

        // Collection stops when the view drops below STARTED and starts again on return;
        // collectLatest cancels an unfinished submitData when new paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pagingFlow.collectLatest { data -> roomAdapter.submitData(data) }
            }
        }
        roomAdapter.onRoomItemClick = GenericCallbackHolder(9, this@HomeRoomFragment)
        binding?.refreshLayout?.v0 = SwitchingCallback(25, this@HomeRoomFragment)
        // The owner join time turns on once, when the config update is true and the test value is
        // "2"; the flag check keeps later updates from rebinding every row again.
        FbConfigManager.getUpdatedLiveData().observe(viewLifecycleOwner, ObserverAdapter(8) {
            if (it == true && FbConfigManager.getAbTestString("ab_room_latest_time") == "2"
                && !roomAdapter.showOwnerJoinMinutes
            ) {
                roomAdapter.showOwnerJoinMinutes = true
                roomAdapter.notifyAllChanged()
            }
        })
        // The adapter survives view recreation, so the flag check skips a full rebind when the
        // label is already on.
        if (!roomAdapter.showRoomLabel) {
            roomAdapter.showRoomLabel = true
            roomAdapter.notifyAllChanged()
        }
    }

    /**
     * The app bar is reset only when its behavior is an AppBarLayout.Behavior, and the list then
     * scrolls to row 0; refreshLayout.i() runs in both cases.
     */
    override fun onDoubleClick() {
        val binding = binding ?: return
        val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setTopAndBottomOffset(0)
            binding.roomList.scrollToPosition(0)
        }
        binding.refreshLayout.i()
    }

    /**
     * Preference keys whose saved date marks the day's report as done.
     */
    private companion object {
        const val STAT_VIEW_DEPTH_KEY_NEW = "stat_list_view_depth_new"
        const val STAT_TAG_NAME_KEY = "stat_room_tag_name"
    }
}
