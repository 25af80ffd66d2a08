/*
 * Shows one of three related-room pages, chosen by the "related_type" argument copied into
 * ScrollViewModel.page. Page 1 shows followed rooms with a horizontal row of recommended users,
 * page 2 shows recent rooms with a row of frequently joined rooms, and page 3 shows joined rooms.
 * Each page observes its LiveData with viewLifecycleOwner, and each observer replaces an adapter's
 * items and redraws it. The empty view is set both by updateRoomList and by the uiState collector,
 * so whichever runs last decides.
 */
package app.following

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SpacingItemDecoration
import app.adapter3.MultiTypeAdapter
import app.binding2.FollowingBinding
import app.discover.list.ListScrollListener
import app.dispatch3.CallbackAdapter
import app.log.LogUtil
import app.security.AnalyticsBridge
import app.treasurebox.rank.MultiCallbackHandler
import app.ui.base.BaseFragmentV1
import app.ui.follow.RecommendPropAdapter
import app.util2.dp
import kotlinx.coroutines.launch
import refresh.FragmentRefreshListener
import app.view.setOnSafeClickListener
import com.telvilia.widget.widget.ui.ListEmptyView

class RelatedRoomListFragment : BaseFragmentV1<FollowingBinding>() {
    /**
     * The vertical list on every page. Its click handling is attached at the end of onViewCreated.
     */
    private val roomAdapter = MultiTypeAdapter(11, false)
    /**
     * The horizontal row on page 1, filled with submitList rather than by assigning items.
     */
    val userAdapter = RecommendPropAdapter()
    /**
     * The horizontal row on page 2 only.
     */
    val frequentAdapter = MultiTypeAdapter(10, false)

    val viewModel: ScrollViewModel by viewModels()

    @JvmField
    var hasPendingRefresh = false

    /**
     * Both adapters hold an empty list from construction, so they have items to report before any
     * observer fires.
     */
    init {
        roomAdapter.items = emptyList<Any>()
        frequentAdapter.items = emptyList<Any>()
    }

    /**
     * Toggles the empty view from the list size (0 rooms gives VISIBLE, 3 gives GONE), then
     * redraws the whole list with notifyDataSetChanged. Because binding is null-checked, a call
     * with no view only updates the adapter.
     */
    fun updateRoomList(list: List<Any>) {
        if (list.isEmpty()) {
            binding?.emptyView?.visibility = View.VISIBLE
        } else {
            binding?.emptyView?.visibility = View.GONE
        }
        roomAdapter.items = list
        roomAdapter.notifyDataSetChanged()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FollowingBinding {
        return FollowingBinding.inflate(inflater, container, false)
    }

    override fun shouldFitSystemWindow(): Boolean = false

    /** Whether the page still shows, so a refresh that ends may close the refresh header. */
    fun hasMoreData(): Boolean = isAdded && binding != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so relatedType is null only when there are no
        // arguments. A missing key gives page 0, which matches none of the branches below.
        val relatedType = arguments?.getInt("related_type")
        if (relatedType == null) {
            LogUtil.logError("RelatedRoomListFragment", "relatedType arguments must not be null.")
        } else {
            viewModel.let {
                it.page = relatedType
                if (it.page == 1) {
                    viewModel.fetchRecommendFollowList()
                }
                // 添加数据监听
                if (relatedType == 1) {
                    binding?.layoutFirst?.visibility = View.VISIBLE
                    // Tapping the title or the first layout re-renders the last loaded followed
                    // list without fetching again. If nothing has loaded, an empty list is shown
                    // and the empty view appears.
                    binding?.titleLayout?.setOnSafeClickListener { updateRoomList(viewModel.itemsLiveData.value ?: emptyList()) }
                    binding?.layoutFirst?.setOnSafeClickListener { updateRoomList(viewModel.itemsLiveData.value ?: emptyList()) }
                    viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
                        updateRoomList(items ?: emptyList())
                    }
                    // On page 1, errorLiveData carries recommended users, because
                    // fetchRecommendFollowList posts recommendUsers into it.
                    viewModel.errorLiveData.observe(viewLifecycleOwner) { recommendUsers ->
                        userAdapter.submitList(recommendUsers ?: emptyList())
                    }
                } else if (relatedType == 2) {
                    viewModel.loadingLiveData.observe(viewLifecycleOwner) { list ->
                        roomAdapter.items = list
                        roomAdapter.notifyDataSetChanged()
                    }
                    viewModel.refreshLiveData.observe(viewLifecycleOwner) { list ->
                        frequentAdapter.items = list
                        frequentAdapter.notifyDataSetChanged()
                    }
                } else if (relatedType == 3) {
                    viewModel.emptyLiveData.observe(viewLifecycleOwner) { list ->
                        roomAdapter.items = list
                        roomAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.userRecyclerView?.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = roomAdapter
            val topSpace = resources.getDimensionPixelSize(R.dimen.spacing_3_2)
            addItemDecoration(SpacingItemDecoration(topSpace, 1))
        }

        if (viewModel.page == 1) {
            binding?.userRecyclerView?.addOnScrollListener(ListScrollListener(10, this))
            binding?.scrollView?.let { scrollView ->
                scrollView.post {
                    scrollView.scrollTo(0, 0)
                }
            }
        }

        // Page 3 has no branch here, so frequentRecyclerView gets no adapter or layout manager on
        // that page.
        when (viewModel.page) {
            1 -> {
                binding?.frequentRecyclerView?.apply {
                    setHasFixedSize(true)
                    this.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = userAdapter
                    userAdapter.callback = CallbackAdapter(this@RelatedRoomListFragment, 20, this)
                }
            }
            2 -> {
                binding?.frequentRecyclerView?.apply {
                    setHasFixedSize(true)
                    this.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = frequentAdapter
                    frequentAdapter.clickListener = MultiCallbackHandler(14, this@RelatedRoomListFragment)
                }
            }
        }

        binding?.refreshLayout?.run {
            setOnRefreshListener(FragmentRefreshListener(this@RelatedRoomListFragment, 4, this))
        }

        if (viewModel.page == 1) {
            (binding?.emptyView as ListEmptyView?)?.run {
                (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    // A bias of 0.6 places the empty view a little below centre, since 0.5 centres
                    // it within its ConstraintLayout constraints.
                    verticalBias = 0.6f
                    // The edited params are assigned back so the view requests a new layout with
                    // them; changing fields in place does not.
                    layoutParams = this
                }
                icon.layoutParams?.run {
                    if (this is LinearLayout.LayoutParams) {
                        width = 100.dp
                        height = 100.dp
                        icon.layoutParams = this
                    }
                }
                tv.setText(R.string.following_no_followed)
            }
        }

        roomAdapter.clickListener = AnalyticsBridge(11, this)
        // The page loads its list the first time it shows (DismissAction's one refresh).
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleCollector(this@RelatedRoomListFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts collecting at STARTED, cancels at STOP and starts again on
            // the next start, so the empty view is updated only while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        binding?.emptyView?.isVisible = it.list.isEmpty()
                    }
                }
            }
        }
    }
}
