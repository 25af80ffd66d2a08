/*
 * Reads a family id, a time type and a last-period flag from the arguments, copies them onto a
 * fragment-scoped FamilyRankViewModel and starts its listing. The view model's paged list, network
 * state, refresh state and empty streams are each observed through a FamilyUserRankingListHandler
 * built with its own type code. The three values are stored on the view model before initListing
 * is called, and updateSwitchPageText reads timeType back from it. A two-page switch widget and
 * the pull-to-refresh gesture both end in a refresh call on the view model.
 */
package app.family.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FamilyUserRankingListBinding
import app.diff.ListenerAdapter
import app.family.rank.FamilyRankQueryTrigger
import app.log.LogUtil
import app.ui.base.BaseFragmentV1
import app.ui.lifecycle.LiveDataFunctionObserver
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ui.switchpage.SwitchPageWidget

/**
 * Shows one family's user ranking. Each tab (its own time type) has its own view model; the tabs
 * are pages of the ranking activity, not of a parent fragment.
 */
class FamilyUserRankingListFragment : BaseFragmentV1<FamilyUserRankingListBinding>() {

    /**
     * Scoped to this fragment, so each fragment instance gets its own view model.
     */
    val viewModel by viewModels<FamilyRankViewModel>()
    /**
     * Built when the fragment is constructed; it is attached to the recycler view only after the
     * arguments are validated in onViewCreated.
     */
    val adapter = RankingAdapter(RankingAdapter.diffCallback)

    /**
     * Picks the label from the view model's timeType and the selected page, e.g. timeType 2 with
     * index 0 gives rank_hot_new and index 1 gives rank_hot; any time type other than 2, 3 or 4
     * yields no label.
     */
    fun updateSwitchPageText(selectedIndex: Int) {
        // the label pair depends on the ranking time type
        val strId = when (viewModel.timeType) {

            4 -> {
                if (selectedIndex == 0) {
                    R.string.family_rank_hot_popular
                } else {
                    R.string.family_rank_hot_activity
                }
            }

            2 -> {
                if (selectedIndex == 0) {
                    R.string.rank_hot_new
                } else {
                    R.string.rank_hot
                }
            }

            3 -> {
                if (selectedIndex == 0) {
                    R.string.family_rank_mb_new
                } else {
                    R.string.family_rank_mb
                }
            }
            else -> null

        }

        // With no matching time type, the widget keeps whatever text it already had.
        if (strId != null) {
            // binding is nullable; when it is null nothing is set.
            binding?.switchPage?.setText(strId)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FamilyUserRankingListBinding = FamilyUserRankingListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key yields 0, which the check below rejects.
        val familyId = arguments?.getLong("family_id", 0)
        // Bundle returns 0 or false for a missing key, so timeType and lastPeriod are null only
        // when arguments itself is null.
        val timeType = arguments?.getInt("time_type")
        val lastPeriod = arguments?.getBoolean("lastPeriod")
        // On bad input the method returns before the adapter, observers and switch widget are set
        // up, so the screen stays unbound.
        if (familyId == null || familyId == 0L || timeType == null || lastPeriod == null) {
            LogUtil.logError("FamilyUserRankingListFragment", "illegal param. family id:$familyId timeType:$timeType lastPeriod:$lastPeriod")
            return
        }
        // The switch is made visible unless timeType is 3 and lastPeriod is true; e.g. timeType 3
        // with lastPeriod false still shows it, and in the hidden case it keeps its layout
        // visibility.
        if (timeType != 3 || !lastPeriod) {
            binding?.switchPage?.visibility = View.VISIBLE
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@FamilyUserRankingListFragment.adapter
        }
        adapter.clickListener = ListenerAdapter(18, this)

        // Type code 2 receives the paged list and 3 the network state; 0 and 1 below receive
        // refresh state and empty state.
        viewModel.pagedListLiveData.observe(
            viewLifecycleOwner, LiveDataFunctionObserver(6, FamilyUserRankingListHandler(this, 2))
        )

        viewModel.networkStateLiveData.observe(
            viewLifecycleOwner, LiveDataFunctionObserver(6, FamilyUserRankingListHandler(this, 3))
        )

        // Stored before initListing and before the switch setup, which reads timeType when
        // choosing the label.
        viewModel.familyId = familyId
        viewModel.lastPeriod = lastPeriod
        viewModel.timeType = timeType

        // The trigger carries the same three values just stored on the view model.
        viewModel.initListing(FamilyRankQueryTrigger(familyId, timeType, lastPeriod), 20)

        viewModel.refreshStateLiveData.observe(
            viewLifecycleOwner, LiveDataFunctionObserver(6, FamilyUserRankingListHandler(this, 0))
        )

        viewModel.emptyLiveData.observe(
            viewLifecycleOwner, LiveDataFunctionObserver(6, FamilyUserRankingListHandler(this, 1))
        )

        // Pull-to-refresh goes through the same refresh call as a page switch.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.refresh()
        }

        binding?.switchPage?.apply {
            // Two pages, starting on the second; the label is set to match it.
            pageCount = 2
            // Starts on the right-hand page, index 1.
            currentItem = 1
            updateView()
            updateSwitchPageText(1)
            // Each side relabels first and then refreshes; the selected index itself is not handed
            // to the view model here.
            setOnSwitchPageListener(object : SwitchPageWidget.OnSwitchPageListener() {

                override fun onLeftSelect() {
                    updateSwitchPageText(0)
                    viewModel.refresh()
                }

                override fun onRightSelect() {
                    updateSwitchPageText(1)
                    viewModel.refresh()
                }

            })
        }
    }

    override fun shouldFitSystemWindow() = false

}
