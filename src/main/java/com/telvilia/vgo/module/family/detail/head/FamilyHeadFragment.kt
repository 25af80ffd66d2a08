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

class FamilyHeadFragment : BaseFragmentV1<HeaderBinding>() {
	val viewModel: FamilyViewModel by activityViewModels()

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HeaderBinding =
		HeaderBinding.inflate(inflater, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding?.followText?.setOnSafeClickListener {
			viewModel.switchFollow(it.context)
		}

		// Long press on fans or level copies the view's text; the listener's result is returned so
		// the press is consumed.
		binding?.fansText?.setOnLongClickListener { CopyLongClickListener(requireContext(), true).onLongClick(it) }
		binding?.levelText?.setOnLongClickListener { CopyLongClickListener(requireContext(), true).onLongClick(it) }

		viewModel.dataLiveData.observe(
			viewLifecycleOwner,
			Observer { familyDetail ->
				binding?.apply {
					val familyInfo = familyDetail.dr.familyInfo
					nameText.text = familyInfo.familyName

					levelText.text = "Lv." + familyDetail.levelDetail.level

					fansText.text = familyInfo.fans.toString()

					// Follow and fan counts stay at their layout visibility until the first family
					// detail arrives.
					followText.visibility = View.VISIBLE
					fansText.visibility = View.VISIBLE

					descText.text = familyInfo.familyDescription
				}
			}
		)

		viewModel.memberLiveData.observe(
			viewLifecycleOwner,
			Observer { members ->
				binding?.apply { followText.isEnabled = members.isNotEmpty() }
			}
		)
	}

	/**
	 * The badge view serves as the top view; no root view is supplied.
	 */
	override fun getTopView(): View? = binding?.badgeView
	override fun getRootView(): View? = null
}
