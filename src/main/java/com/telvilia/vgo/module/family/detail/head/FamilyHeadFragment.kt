package com.telvilia.vgo.module.family.detail.head

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.base.BaseFragmentV1
import app.binding2.HeaderBinding
import app.family.viewmodel.FamilyViewModel
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import family.head.FamilyCopyLongClickListener
import family.head.FamilyHeadBinder

/**
 * Head of the family detail page: avatar, blurred badge, name, short id, member count and
 * announcement of the family loaded into the activity's [FamilyViewModel].
 */
class FamilyHeadFragment : BaseFragmentV1<HeaderBinding>() {
	val viewModel: FamilyViewModel by activityViewModels()

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HeaderBinding =
		HeaderBinding.inflate(inflater, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The member count opens the member list (only for users with a role in the family).
		binding?.fansText?.setOnSafeClickListener(FamilyHeadBinder(this, 0))

		// Long press on the name copies the name; on the id label it copies the short id.
		binding?.nameText?.setOnLongClickListener(FamilyCopyLongClickListener(this, 0))
		binding?.levelText?.setOnLongClickListener(FamilyCopyLongClickListener(this, 1))

		viewModel.familyInfoLiveData.observe(
			viewLifecycleOwner,
			Observer<GetFamilyInfoResult> { FamilyHeadBinder(this, 1).invoke(it) }
		)

		// An announcement posted on its own replaces the description text.
		viewModel.familyNotice.observe(
			viewLifecycleOwner,
			Observer<Any?> { if (it is String) FamilyHeadBinder(this, 2).invoke(it) }
		)
	}

	/**
	 * The badge view serves as the top view; no root view is supplied.
	 */
	override fun getTopView(): View? = binding?.badgeView
	override fun getRootView(): View? = null
}
