/*
 * Shows the family star page. It observes familyInfo and top3Users from a FamilyViewModel and
 * wires the more and back buttons. The view model is built lazily through LazyFactory, so it is
 * created on the first access to viewModel.value inside onViewCreated. Both observers use
 * viewLifecycleOwner and stop when the view is destroyed.
 */
package com.telvilia.vgo.module.family.detail.star

import chatroom.member.MemberActionHandler as ClickAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import app.binding2.FamilyStarBinding
import family.star.FamilyStarHandler
import family.star.FamilyStarProvider
import app.family.viewmodel.FamilyViewModel
import app.ui.lifecycle.LiveDataFunctionObserver
import app.ui.base.BaseFragmentV1
import app.result.LazyFactory
import app.view.ViewUtils

class FamilyStarFragment : BaseFragmentV1<FamilyStarBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FamilyStarBinding = FamilyStarBinding.inflate(inflater, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The family info and the top-three list are observed separately, each with its own handler
        // index.
        viewModel.value.familyInfo.observe(viewLifecycleOwner, LiveDataFunctionObserver(10, FamilyStarHandler(this, 0)))
        // Each button is wired only when binding and the view are present. A null binding skips it
        // silently.
        binding?.moreButton?.let { ViewUtils.setOnSafeClickListener(it, FamilyStarHandler(this, 1)) }

        viewModel.value.top3Users.observe(viewLifecycleOwner, LiveDataFunctionObserver(10, FamilyStarHandler(this, 2)))
        // The back button uses a MemberActionHandler rather than a FamilyStarHandler.
        binding?.backButton?.let { ViewUtils.setOnSafeClickListener(it, ClickAction(18)) }
    }

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    /**
     * FamilyRoomsFragment passes { viewModelStore } and null in these two positions. Here both are
     * FamilyStarProvider instances, told apart by indices 0 and 1.
     */
    val viewModel: ViewModelLazy<FamilyViewModel> =
        LazyFactory.createViewModelLazy(this, FamilyViewModel::class,
            FamilyStarProvider(this, 0), FamilyStarProvider(this, 1))

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
