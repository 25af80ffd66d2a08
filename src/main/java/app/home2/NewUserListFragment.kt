/*
 * Shows a paged room list for new users with pull-to-refresh, a banner and a collapsing app bar.
 * onViewCreated wires the list, starts the view model with the strategy argument and feeds its
 * room pages into listAdapter. The last refresh time lives on the companion, so every instance
 * shares it; onResume refreshes automatically once two minutes have passed. A double click scrolls
 * back to the top and refreshes when the banner is still partly in view.
 */
package app.home2

import androidx.recyclerview.widget.ConcatAdapter
import app.home2.newuser.RoomListViewModel
import app.adapter.SpacingItemDecoration
import analytics.Analytics
import homeroom.AppBarOffsetListener
import app.binding2.ChatListBinding
import app.discover.list.ListScrollListener
import app.home.roomlist.RoomListAdapter
import app.wallet2.DiaRepository
import app.ui.dispatch3.AnalyticsEvent
import app.ui.base.BaseFragmentV1
import app.userenv.IntFormatter
import app.viewmodel.ImRepairHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.telvilia.vgo.R
import com.telvilia.vgo.module.home.inter.DoubleClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 新用户房间列表（分页加载，支持下拉刷新）
 */
class NewUserListFragment : BaseFragmentV1<ChatListBinding>(), DoubleClickListener {

    val viewModel by viewModels<RoomListViewModel>()

    private var layoutManager: LinearLayoutManager? = null

    /** The list's layout manager; read before the list is set up it throws. */
    val viewManager: LinearLayoutManager
        get() = layoutManager!!
    val listAdapter = RoomListAdapter().apply {
        setShowScoreBorder()
        setShowGameIcon()
    }

    // 当前列表类型，上报埋点时使用
    var listType: Int = -1

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChatListBinding = ChatListBinding.inflate(inflater, container, false)

    override fun onPause() {
        super.onPause()
        val event = AnalyticsEvent("home_new_user_list_view_depth", 7)
        // listType is bucketed through IntFormatter before reporting, and stays -1 if never
        // assigned.
        event.putString("type", IntFormatter.bucketIndex(listType))
        Analytics.logEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // 1000 * 60 * 2 is two minutes in milliseconds; onViewCreated stamps the time before the
        // first onResume, so the first resume does not refresh, and a refresh in any instance
        // resets the timer for all.
        if (System.currentTimeMillis() - lastRefreshTime >= 1000 * 60 * 2) {
            binding?.refreshLayout?.autoRefresh()
        }
        context?.let {
            ImRepairHelper.checkAndShowDialog(it) { AppInitHelper.onImSync(requireContext()) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding
        val adapter = listAdapter

        if (binding != null) {
            binding.recyclerView.apply {
                setHasFixedSize(true)
                // Inside recyclerView.apply, the bare layoutManager is the RecyclerView's
                // property; the inner apply stores the same instance in the fragment's field that
                // viewManager reads.
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                    this@NewUserListFragment.layoutManager = this
                }
                val spacing = resources.getDimensionPixelSize(R.dimen.px_10)
                addItemDecoration(SpacingItemDecoration(spacing, 1))
                adapter.observer = RoomListObserver(this@NewUserListFragment)
                this.adapter = ConcatAdapter(adapter)
                addOnScrollListener(ListScrollListener(this@NewUserListFragment))
            }
        }
        binding?.appBar?.addOnOffsetChangedListener(AppBarOffsetListener(this@NewUserListFragment))

        // Both a missing key and missing arguments fall back to 8.
        val strategyType = arguments?.getInt("strategy", 8) ?: 8
        viewModel.initialize(strategyType)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished submitData when newer paging data arrives, and
                // repeatOnLifecycle cancels collection on stop and restarts it on start.
                viewModel.roomList.collectLatest {
                    listAdapter.submitData(it)
                }
            }
        }

        lastRefreshTime = System.currentTimeMillis()
        binding?.refreshLayout?.apply {
            setOnRefreshListener {
                // Restamping before refresh() restarts the two-minute window that onResume checks.
                lastRefreshTime = System.currentTimeMillis()
                listAdapter.refresh()
            }
        }

        DiaRepository.rechargeReward.observe(
            viewLifecycleOwner, WithStateIdObserver(this@NewUserListFragment)
        )
        viewModel.stateLiveData.observe(viewLifecycleOwner, LoadStateObserver(this@NewUserListFragment))

        this@NewUserListFragment.binding?.banner?.setOnItemClickListener(BannerClickListener(this@NewUserListFragment))

        listAdapter.onRoomItemClick = RoomListAdapter.OnRoomItemClick { room ->
            val roomId = room.roomId.toLong()
            // A room id of 0 is ignored, so no navigation happens.
            if (roomId != 0L) {
                requireContext().gotoRoom(roomId, room.roomSource)
            }
        }
    }

    override fun onDoubleClick() {
        binding?.apply {
            val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            if (behavior is AppBarLayout.Behavior) {
                // The offset is zero or negative as the app bar collapses; with a 300px banner, an
                // offset of -120 gives 120 < 300 and refreshes, while -300 skips the refresh and
                // only scrolls back.
                if (-behavior.topAndBottomOffset < banner.height) {
                    refreshLayout.autoRefresh()
                }
                // Setting the offset to 0 fully expands the app bar before the list jumps to its
                // first item.
                behavior.topAndBottomOffset = 0
                recyclerView.scrollToPosition(0)
            }
        }
    }

    companion object {
        var isFirstVisit = true
        private var lastRefreshTime = 0L
    }
}
