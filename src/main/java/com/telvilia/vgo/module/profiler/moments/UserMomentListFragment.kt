package com.telvilia.vgo.module.profiler.moments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MomentListBinding
import app.calculator.ObserverFunctionAdapter
import app.moment.MomentListObserver
import app.moment.MomentListRefreshListener
import app.moment.MomentListViewModel
import app.moment.RefreshMomentsCoroutine
import app.moment.UserMomentAdapter
import app.ui.base.BaseFragmentV1
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import coroutines.CoroutineLauncher

/**
 * A list of moments: a user's own (profile), the square, the followed users' or a topic's. The
 * arguments "sourceType", "listType", "userId" and "topicId" say which; hosts may also set the
 * callbacks below before the list is shown.
 */
open class UserMomentListFragment : BaseFragmentV1<MomentListBinding>() {

    private val momentListViewModel: MomentListViewModel by viewModels()

    val momentAdapter = UserMomentAdapter(UserMomentAdapter.DIFF_CALLBACK)

    /** Where the moments come from (1 a user's profile, 2 the square, 3 followed users, 5 a topic). */
    @JvmField
    var sourceType: Int? = null

    /** Which list this is, reported with the list's analytics events. */
    var listType: Int? = null

    /** The user whose moments are listed, or the signed-in user for the shared lists. */
    var userId: Long? = null

    /** The topic the list is limited to, if any. */
    var topicId: Long? = null

    /** A filter the host applies to the listed moments; null lists them all. */
    var momentFilter: Any? = null

    /** The profile the list belongs to, when it is shown inside one. */
    var profile: Any? = null

    /** Whether the list refreshes itself by pulling; hosts with their own refresh turn it off. */
    @JvmField
    var pullToRefreshEnabled = true

    /** Called before the list loads again. */
    @JvmField
    var onDataLoaded: (() -> Any?)? = null

    /** Called when a load has succeeded. */
    var onLoadSuccess: (() -> Any?)? = null

    /** Called when the list's source changed. */
    var onSourceChanged: (() -> Any?)? = null

    /** Told whether the list scrolls up, and the height of the header that follows it. */
    var onScrollStateChanged: ((Boolean, Int) -> Any?)? = null

    /** The host's loading state helper for this list. */
    var loadingHelper: Any? = null

    /** Opens a moment's detail page; its result updates or removes the moment here. */
    var detailLauncher: ActivityResultLauncher<Intent>? = null

    /** The view model, handed this list's user, load type and topic, which its next load asks for. */
    fun getViewModel(): MomentListViewModel = momentListViewModel.also {
        it.momentId = userId
        it.pageType = sourceType
        it.lastId = topicId
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MomentListBinding =
        MomentListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey("sourceType")) sourceType = args.getInt("sourceType")
            if (args.containsKey("listType")) listType = args.getInt("listType")
            (args.get("userId") as? Number)?.let { userId = it.toLong() }
            (args.get("topicId") as? Number)?.let { topicId = it.toLong() }
        }
        val refreshListener = MomentListRefreshListener(this)
        detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), refreshListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        momentAdapter.source = sourceType
        // The rows' clicks (like, comment, detail, delete) reach this list through the adapter's host.
        momentAdapter.fragment = app.room.callbacks.RoomActionHandler(0, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = momentAdapter as RecyclerView.Adapter<*>
        binding.refreshLayout.setEnableRefresh(pullToRefreshEnabled)
        binding.refreshLayout.setOnRefreshListener(MomentListRefreshListener(this))
        val viewModel = getViewModel()
        viewModel.items.observe(viewLifecycleOwner, ObserverFunctionAdapter(MomentListObserver(this, 0)))
        viewModel.listState.observe(viewLifecycleOwner, ObserverFunctionAdapter(MomentListObserver(this, 2)))
        viewModel.reload()
    }

    fun setPullToRefreshEnabled(enabled: Boolean) {
        pullToRefreshEnabled = enabled
        binding?.refreshLayout?.setEnableRefresh(enabled)
    }

    /** Lists the moments of [sourceType] for [userId] from now on, and loads them. */
    fun updateSource(sourceType: Int, userId: Long) {
        this.sourceType = sourceType
        this.userId = userId
        momentAdapter.source = sourceType
        onSourceChanged?.invoke()
        reloadMoments(this, true)
    }

    /** Scrolls back to the top, or refreshes when the list is already there. */
    fun backToTopOrRefresh() {
        val recyclerView = binding?.recyclerView ?: return
        if (recyclerView.canScrollVertically(-1)) {
            recyclerView.scrollToPosition(0)
        } else {
            reloadMoments(this, true)
        }
    }

    /** Takes the changed state of a moment the list shows ([old]) from [new]. */
    fun updateMomentInfo(old: UserMomentInfo, new: UserMomentInfo) {
        old.liked = new.liked
        old.likesCount = new.likesCount
        old.commentCount = new.commentCount
        old.viewsCount = new.viewsCount
        old.visibleRangeType = new.visibleRangeType
        old.status = new.status
        old.followed = new.followed
        old.topStatus = new.topStatus
        notifyMomentsChanged()
    }

    fun notifyMomentsChanged() {
        (momentAdapter as RecyclerView.Adapter<*>).notifyDataSetChanged()
    }

    /** A moment opened from this list was deleted there: the list loads again. */
    fun onMomentDeleted() {
        reportMomentDelete(this, true)
        reloadMoments(this, false)
    }

    companion object {
        /**
         * Loads the list again: by its pull-to-refresh when that is on, else directly. [showRefresh]
         * is kept for the callers that pass it.
         */
        @JvmStatic
        fun reloadMoments(fragment: UserMomentListFragment, showRefresh: Boolean) {
            CoroutineLauncher.launch(fragment.lifecycleScope, null, null, RefreshMomentsCoroutine(fragment, null), 3)
        }

        /** Reports the deletion of a moment of this list ("1" deleted, "2" not). */
        @JvmStatic
        fun reportMomentDelete(fragment: UserMomentListFragment, isDeleted: Boolean) {
            val event = AnalyticsEvent("moment_delete", 7)
            event.putString("type", if (isDeleted) "1" else "2")
            fragment.listType?.let { event.putString("source", it.toString()) }
            event.report()
        }
    }
}
