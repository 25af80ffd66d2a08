/*
 * Renders the family experience section from the activity's shared FamilyViewModel. On view
 * creation it reads the "hideFamilyLeaderInfo" argument to choose between hiding the leader row,
 * with a padded, re-backgrounded content view, and showing it. Family info updates and the leader
 * row click are handed to FamilyExpCallback with selector 0 or 1. Two helpers map a FamilyLevel's
 * series fields to an icon resource and a localized name.
 */
package com.telvilia.vgo.module.family.detail.experience

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.util2.AppUtils
import app.util2.dpToPx
import app.ui.base.BaseFragmentV1
import com.telvilia.appbase.repository.family.proto.FamilyLevel
import com.telvilia.vgo.R
import com.telvilia.vgo.module.family.detail.credit.FamilyCreditActivity
import databinding.FamilyExpBinding
import app.family.viewmodel.FamilyViewModel
import app.view.setOnSafeClickListener
import app.view.ViewUtils
import app.userprofile.RelationActionHandler
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import family.experience.FamilyExpCallback

class FamilyExpFragment : BaseFragmentV1<FamilyExpBinding>() {
	/**
	 * Scoped to the host activity, so fragments on the same page read the same family info.
	 */
	val viewModel: FamilyViewModel by activityViewModels()

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FamilyExpBinding =
		FamilyExpBinding.inflate(inflater, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// With no arguments neither branch runs, so the inflated visibility, padding and
		// background stay as they are.
		arguments?.let {
			val hideLeaderInfo = it.getBoolean("hideFamilyLeaderInfo")
			// A missing key reads as false, so the leader row is shown.
			if (hideLeaderInfo) {
				binding?.leaderInfo?.visibility = View.GONE
				binding?.contentView?.let { contentView ->
					val paddingHorizontal = contentView.paddingLeft
					val paddingTop = contentView.paddingTop
					val paddingRight = contentView.paddingRight
					// Only the bottom padding changes. The other three sides are re-applied
					// unchanged. For example, 14 dp at density 3 gives 42 px.
					val paddingBottom = 14f.dpToPx(AppUtils.appContext).toInt()
					contentView.setPadding(paddingHorizontal, paddingTop, paddingRight, paddingBottom)
					// The background is replaced only in the hiding branch; the visible branch
					// keeps whatever background the view has.
					contentView.setBackgroundResource(R.drawable.halfer_background_4)
				}
			} else {
				binding?.leaderInfo?.visibility = View.VISIBLE
				binding?.contentView?.let { contentView ->
					val paddingHorizontal = contentView.paddingLeft
					val paddingTop = contentView.paddingTop
					val paddingRight = contentView.paddingRight
					// Clears any bottom padding that was set before, so the content sits flush
					// above the leader row.
					val paddingBottom = 0
					contentView.setPadding(paddingHorizontal, paddingTop, paddingRight, paddingBottom)
				}
			}
		}

		// Progress, rank badge, current and next level and the leader row follow the family info.
		viewModel.familyInfoLiveData.observe(
			viewLifecycleOwner,
			Observer<GetFamilyInfoResult> { FamilyExpCallback(this, 0).invoke(it) }
		)

		// The leader row opens the leader's profile once the family info has loaded.
		binding?.leaderInfo?.setOnSafeClickListener(FamilyExpCallback(this, 1))

		// The level button opens the family level rules page.
		binding?.levelButton?.let { ViewUtils.setOnSafeClickListener(it, RelationActionHandler(22)) }

		// Builds the same Intent as FamilyCreditActivity.startActivity, using the clicked view's
		// context.
		binding?.infoButton?.setOnSafeClickListener {
			it.context.startActivity(Intent(it.context, FamilyCreditActivity::class.java))
		}
	}

	// get the series icon res
	fun getSeriesIconRes(familyLevel: FamilyLevel): Int {
		// Uses levelSeriesNumber with three icons. Any other value, such as 0 or 4, returns -1
		// instead of a drawable id.
		return when (familyLevel.levelSeriesNumber) {
			1 -> R.drawable.family_level_series_silver_icon
			2 -> R.drawable.family_level_series_gold_icon
			3 -> R.drawable.family_level_series_diamond_icon
			else -> -1
		}
	}

	//get the name of the series
	fun getLevelSeriesName(familyLevel: FamilyLevel): String {
		// Uses levelSeries, a different field from the icon lookup, with five names. Other values
		// give an empty string. getString needs the fragment to be attached.
		return when (familyLevel.levelSeries) {
			1 -> getString(R.string.bronze)
			2 -> getString(R.string.silver)
			3 -> getString(R.string.gold)
			4 -> getString(R.string.platinum)
			5 -> getString(R.string.diamond)
			else -> ""
		}
	}

	override fun shouldFitSystemWindow(): Boolean = false
}
