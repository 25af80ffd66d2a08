/*
 * Shows rows from the view model in an auto-scrolling list, where taps on the list or its footer
 * open the event broadcast screen. onViewCreated sets up the list, calls getTop3 and copies each
 * rankInfos value into the adapter. Scrolling runs from each resume until the view is destroyed,
 * and resumes after the first call getTop3 again.
 */
package com.telvilia.vgo.module.game.broadcast

import app.profile.adapters.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.AutoScrollBinding
import app.ui.base.BaseFragmentV1
import app.lorneno.LorneNoViewModel as BroadcastViewModel
import app.view.setOnSafeClickListener
import navigation.AppNavigator
import java.util.ArrayList

class LorneNoFragment : BaseFragmentV1<AutoScrollBinding>() {

    private val viewModel: BroadcastViewModel by viewModels()

    /**
     * The fragment holds this adapter rather than the view, so it keeps its items across view
     * recreation.
     */
    val adapter = MultiTypeListAdapter(
        3,
    )

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): AutoScrollBinding {
        return AutoScrollBinding.inflate(inflater, parent, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.autoScrollList?.apply {
            stopAutoScroll()
        }
    }

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        binding?.autoScrollList?.apply {
            startAutoScroll()
        }
        // the first resume follows onViewCreated, which already loaded the data
        if (firstResume) {
            firstResume = false
            return
        }
        viewModel.getTop3()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.footer?.setOnSafeClickListener {
            AppNavigator.navigateToEventBroadcast(requireContext())
        }

        binding?.autoScrollList?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            setAutoScrollTime(32)
            // The qualifier is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@LorneNoFragment.adapter
            setOnSafeClickListener {
                AppNavigator.navigateToEventBroadcast(context)
            }
        }

        viewModel.getTop3()
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, and
        // each new view registers its own observer.
        viewModel.rankInfos.observe(viewLifecycleOwner) {
            adapter.items = ArrayList(it)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * This flag is kept per fragment instance, so a view recreated later loads both in
     * onViewCreated and in onResume.
     */
    private var firstResume = true
}
