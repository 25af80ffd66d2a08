/*
 * Shows the couple hut for one user. onCreate gives the userId argument to SellaRixViewModel and
 * starts fetchData. onViewCreated wires the top bar button, the entry rows, the help icon and a
 * four-column gift grid, then observes viewModel.cabinResult. takeProp shows loading and asks the
 * view model to put a prop on or take it off, reporting through a MultiTypeCallback bound to this
 * fragment.
 */
package com.telvilia.vgo.module.relation.couple.hut

import analytics.Analytics
import app.profile.adapters.MultiTypeListAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseFragmentV1
import app.ui.dispatch2.EventDispatcher as CabinResultHandler
import app.ui.callbacks.MultiTypeCallback
import app.music.select.ClickHandler
import app.view.setOnSafeClickListener
import com.bumptech.glide.load.engine.i_2
import com.telvilia.vgo.R
import app.sellarix.SellaRixViewModel
import app.sellarix.RulesClickHandler as GiftHelpClickHandler
import app.widget.GridSpacingDecoration
import app.util2.dpToPxRoundedInt
import app.binding2.SellaRixBinding
import app.adapter3.FunctionObserver

class SellaRixFragment : BaseFragmentV1<SellaRixBinding>() {

    val viewModel: SellaRixViewModel by viewModels()

    /**
     * Created with the fragment, starting from an empty list, and attached to rvGifts in
     * onViewCreated.
     */
    val adapter = MultiTypeListAdapter(7, false).apply { items = ArrayList() }

    @Suppress("SameParameterValue")
    fun trackRingOperateClick(type: String) {
        Analytics.logEvent("couple_hut_banner_ring_operate_click", "type", type)
    }

    /**
     * isTakeOn picks takeOnProp or takeOffProp. type and id are passed through as given, nulls
     * included, and both paths share one callback.
     */
    fun takeProp(isTakeOn: Boolean, type: Int?, id: Long?) {
        val callback = MultiTypeCallback(7, this)
        showLoading(false, null, null)
        if (isTakeOn) {
            viewModel.takeOnProp(type, id, callback)
        } else {
            viewModel.takeOffProp(type, id, callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks both a missing argument and the activity's missing "uid" extra, so without a
        // user id there is no fetch and viewModel.userId is left untouched.
        arguments?.getLong("userId", -1L)?.also {
            if (it != -1L) {
                viewModel.userId = it
                viewModel.fetchData()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SellaRixBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            topBar.imageButtonEnd.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.couple_hut_nav_rank)
                // -0x1000000 is the ARGB int 0xFF000000, opaque black, used as the rank icon's
                // tint.
                imageTintList = ColorStateList.valueOf(-0x1000000)
                setOnSafeClickListener(ClickHandler(15))
            }
        }
        binding?.run {
            llPrivilegeEntry.setOnSafeClickListener(ClickHandler(16))
            llStoreEntry.setOnSafeClickListener(ClickHandler(17))
        }
        binding?.run {
            ivGiftHelp.setOnSafeClickListener(GiftHelpClickHandler(this, 0))

            rvGifts.apply {
                layoutManager = GridLayoutManager(context, 4)
                adapter = this@SellaRixFragment.adapter
                // Gaps are converted from dp so spacing stays the same across densities. The
                // decoration is given the same column count, 4, as the layout manager.
                val spaceBottom = dpToPxRoundedInt(11)
                val spaceHorizontal = dpToPxRoundedInt(18)
                addItemDecoration(GridSpacingDecoration(4, spaceBottom, spaceHorizontal, false, null))
            }
        }
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again if the view is recreated.
        viewModel.cabinResult.observe(
            viewLifecycleOwner,
            FunctionObserver(CabinResultHandler(28, this), 0.toByte(), 0)
        )
    }

}
