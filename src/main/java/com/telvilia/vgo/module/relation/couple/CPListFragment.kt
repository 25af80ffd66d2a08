/*
 * Shows the user's relation cards in a vertical list and sends card taps to a CpCardClickListener
 * built around this fragment. On view creation it builds the adapter with the select-mode flag
 * from its arguments, resets the two header card views, asks the activity-scoped RelationViewModel
 * to load, and observes its result through an EventDispatcher. The change and remove actions show
 * a loading state, call the view model, reload the list in the completion callback, and then log
 * an analytics event.
 */
package com.telvilia.vgo.module.relation.couple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.FunctionObserver
import analytics.Analytics
import app.binding2.CoupleListBinding
import app.confirm.RelationCardAdapter
import app.cpselect.CpSelectHelper
import app.relation2.RelationViewModel
import app.ui.dispatch3.AnalyticsEvent
import app.ui.base.BaseFragmentV1
import app.ui.dispatch2.EventDispatcher
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.vgo.module.relation.couple.select.CpSelectActivity

class CPListFragment : BaseFragmentV1<CoupleListBinding>() {

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its loaded
     * result; the click listener reads it as well.
     */
    val viewModel: RelationViewModel by activityViewModels()

    lateinit var coupleListAdapter: RelationCardAdapter
    /**
     * When null, the listener's show-button handler returns without acting.
     */
    var cpSelectHelper: CpSelectHelper? = null
    var selectedRelation: UserSpecialRelation? = null

    /**
     * Created with the fragment itself and attached to the adapter in onViewCreated.
     */
    val cardClickListener = CpCardClickListener(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoupleListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments and a missing key both give false.
        val isSelectMode = arguments?.getBoolean("isSelectMode", false) ?: false
        coupleListAdapter = RelationCardAdapter(isSelectMode)

        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context)
            setLayoutManager(layoutManager)
            setAdapter(coupleListAdapter)
        }

        coupleListAdapter.clickListener = cardClickListener

        binding?.specialCardView?.resetViews()
        binding?.coupleCardView?.reset()

        // load(false) is also the refresh call used by the change, remove and upgrade callbacks.
        viewModel.load(false)
        // The observer is bound to the view lifecycle, so it stops with the view rather than with
        // the fragment.
        viewModel.result.observe(viewLifecycleOwner, FunctionObserver(EventDispatcher(20, this)))
    }

    override fun shouldFitSystemWindow(): Boolean {
        // The fragment fits system windows only when it is hosted by CpSelectActivity.
        return activity is CpSelectActivity
    }

    fun changeCpStatus(info: UserSpecialRelation) {
        // The loading indicator appears before the request, and the reload happens only in the
        // view model callback.
        showLoading(false, null, null)
        viewModel.showCouple(info) { viewModel.load(false) }
        Analytics.logEvent("cp_status_change", "type", "1")
    }

    fun removeRelation(info: UserSpecialRelation) {
        showLoading(false, null, null)
        viewModel.deleteCouple(info) { viewModel.load(false) }

        // Relation type 1 is logged as "1"; every other type is logged as "2".
        Analytics.logEvent(AnalyticsEvent("cp_remove", 7).apply {
            putString("type", if (info.relationType == 1) "1" else "2")
        })
    }

    interface OnSelectCpListener
}
