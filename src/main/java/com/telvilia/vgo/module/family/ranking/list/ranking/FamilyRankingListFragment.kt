/*
 * Shows one ranking list for the time type given in the "time_type" argument. It stores that type
 * on the view model, starts the fetch, and observes three LiveData streams: the ranking list, the
 * family membership state, and the current user's row. The RecyclerView uses a single-column
 * MultiTypeAdapter with pull-to-refresh. A two-page switcher starts on page 1, and its label
 * depends on both timeType and the selected tab. The bottom spacing of the list depends on whether
 * the user belongs to a family.
 */
package com.telvilia.vgo.module.family.ranking.list.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding2.FamilyRankingListBinding
import app.binding2.MultiLayoutBinding
import app.calculator.AutoSlideTask
import app.chatroom.calculator.TaggedCallback
import app.chatroom.reception.FunctionObserver
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import app.family.credit.MultiTypeAdapter
import app.family.credit.ViewClickHandler
import app.family.ranking2.RankingTabListener
import app.family.ranking3.FamilyRankingListObserver
import app.family.ranking3.FamilyRankingListViewModel
import app.family.ranking3.FetchRankingListCoroutine
import app.family.ranking3.SwitchPageListener
import app.log.LogUtil
import app.props.RefreshListener
import app.ui.base.BaseFragmentV1
import app.util2.dpToInt
import app.widget.GridSpacingDecoration
import com.telvilia.vgo.R

class FamilyRankingListFragment : BaseFragmentV1<FamilyRankingListBinding>() {
    /**
     * Stays null until onViewCreated reads the arguments, and updateSwitchPageText changes nothing
     * while it is null.
     */
    var timeType: Int? = null
    /**
     * Keeps the decoration that is currently attached, so the next update can remove it.
     */
    var itemDecoration: GridSpacingDecoration? = null
    var tabListener: RankingTabListener? = null

    /**
     * viewModels() scopes the view model to this fragment and creates it on first access.
     */
    val viewModel: FamilyRankingListViewModel by viewModels()

    /**
     * Starts with an empty list so the RecyclerView can be attached before any data arrives.
     */
    val adapter = MultiTypeAdapter(2, false).apply {
        this.items = listOf()
    }

    fun updateItemDecoration(space: Int) {
        binding?.let {
            // RecyclerView adds up the offsets of every attached decoration, so the old one is
            // removed first to keep repeated calls from stacking spacing.
            itemDecoration?.let(it.recyclerView::removeItemDecoration)
            // One column, no side spacing, 32dp between rows; the last row also gets [space].
            itemDecoration = GridSpacingDecoration(
                spanCount = 1,
                horizontalSpacing = 0,
                verticalSpacing = 32f.dpToInt(),
                includeEdge = true,
                edgeOffset = space
            )
            it.recyclerView.addItemDecoration(itemDecoration!!)
            // This recomputes offsets for rows already laid out, so the new edge space shows at
            // once.
            it.recyclerView.invalidateItemDecorations()
        }
    }

    /**
     * Bottom spacing for the apply bar shown outside a family: the last rows clear the bar's
     * laid-out height.
     */
    fun updateItemDecorationForApplyBar() {
        // Returns early when the view is not present. The bar's height is 0 until it has been laid
        // out, which gives no extra space.
        val bar = binding?.applyBtn ?: return
        updateItemDecoration(bar.height)
    }

    /**
     * For timeType 3, tab 0 shows the recommended last-day label and any other tab shows the
     * last-day ranking label. For timeType 4, tab 0 shows the recommended label and any other tab
     * shows hall of fame. For example, timeType 4 with tab 1 gives hall of fame. Other time types
     * leave the text unchanged.
     */
    fun updateSwitchPageText(tab: Int) {
        binding?.let {
            if (timeType == 3) {
                if (tab == 0) {
                    it.switchPage.setText(R.string.family_recommend_last_day_ranking)
                } else {
                    it.switchPage.setText(R.string.family_ranking_last_day_ranking)
                }
            } else if (timeType == 4) {
                if (tab == 0) {
                    it.switchPage.setText(R.string.family_recommend_ranking)
                } else {
                    it.switchPage.setText(R.string.hall_of_fame)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FamilyRankingListBinding {
        return FamilyRankingListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so type is null only when the fragment has no
        // arguments bundle at all.
        var type = arguments?.getInt("time_type")
        if (type != null) {
            timeType = type

            viewModel.timeType = timeType!!
            CoroutineLauncher.launch(
                scope = AppCoroutineScope,
                context = Dispatchers.Main,
                block = FetchRankingListCoroutine(
                    viewModel,
                    timeType!!,
                    null,
                    null
                )
            )
            viewModel.fetch(timeType!!)
            // Observing with viewLifecycleOwner stops updates when the view is destroyed. The same
            // observer class gets 0 here and 1 for the membership stream below.
            viewModel.rankingListLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    17,
                    FamilyRankingListObserver(
                        this,
                        0
                    )
                )
            )
        } else {
            // Without a type nothing is fetched and the ranking list is not observed, but the rest
            // of the view setup still runs.
            LogUtil.logError("FamilyRankingListFragment", "type arguments must not be null.")
        }

        binding?.let {
            // Adapter changes do not resize the RecyclerView itself, so it can skip relayout when
            // items change.
            it.recyclerView.setHasFixedSize(true)
            it.recyclerView.layoutManager = LinearLayoutManager(it.recyclerView.context)
            it.recyclerView.adapter = adapter

            // A value that is absent or null counts as not being in a family, because only true
            // passes this check.
            if (viewModel.familyInRankLiveData.value?.isInFamily != true) {
                // The task is posted to the root view's queue, so it runs on the main thread after
                // the current setup finishes.
                it.root.post(AutoSlideTask(27, this))
            } else {
                // Members get no extra space at the bottom of the list.
                updateItemDecoration(0)
            }
        }

        binding?.refreshLayout?.setOnRefreshListener(
            RefreshListener(
                2,
                this
            )
        )

        // Two pages, with the second page (index 1) selected first. updateView applies these
        // settings, and the text call below matches the selected page.
        binding?.switchPage?.pageCount = 2
        binding?.switchPage?.currentItem = 1
        binding?.switchPage?.updateView()
        updateSwitchPageText(1)
        binding?.switchPage?.setOnSwitchPageListener(SwitchPageListener(this))

        // Bind the included row layout and keep it updated from the view model
        binding?.let {
            val rootView = it.multiLayout.root as ConstraintLayout
            val rankingListViewModel = viewModel
            val myRankBinding = it.multiLayout
            // Each value of the user's own ranking row is passed to the included row layout
            // together with the view model.
            rankingListViewModel.myRankLiveData.observe(
                viewLifecycleOwner,
                ViewClickHandler(
                    myRankBinding,
                    25,
                    rankingListViewModel
                )
            )
        }

        // Adapter item callbacks reach this fragment through a TaggedCallback.
        adapter.callback = TaggedCallback(19, this)
        viewModel.familyInRankLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(
                17,
                FamilyRankingListObserver(
                    this,
                    1
                )
            )
        )
    }

    /**
     * An empty nested interface with no members.
     */
    interface SwitchTabListener
}
