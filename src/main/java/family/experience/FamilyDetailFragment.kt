/*
 * Fills a family detail card with the family's name, icon, experience progress, last-month rank
 * and current and next level. All of it comes from familyInfoLiveData on the activity-scoped
 * FamilyViewModel. onViewCreated registers one observer that rewrites every view on each emission,
 * then attaches click listeners that do not depend on the data. A rank decides between a badge,
 * whose margins are computed from screen density, and a plain text label. levelName and
 * levelIconRes map a FamilyLevel to a string and a drawable, and return fallbacks that callers
 * check before use.
 */
package family.experience

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.base.BaseFragmentV1
import com.telvilia.appbase.repository.family.proto.FamilyLevel
import com.telvilia.vgo.R
import app.util2.AppUtils
import app.binding2.FamilyDetailBinding
import app.family.viewmodel.FamilyViewModel
import app.analytics3.FamilyNavigator
import app.userprofile.RelationActionHandler
import app.view.ViewUtils

class FamilyDetailFragment : BaseFragmentV1<FamilyDetailBinding>() {
    /**
     * Obtained with activityViewModels, so this instance is shared with anything else in the same
     * activity that requests FamilyViewModel.
     */
    val viewModel: FamilyViewModel by activityViewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FamilyDetailBinding = FamilyDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed; every write
        // goes through binding?., so nothing is set while the binding is null.
        viewModel.familyInfoLiveData.observe(viewLifecycleOwner, Observer { familyDetail ->
            binding?.ivFamilyIcon?.loadWhenAttached(familyDetail.familyInfo?.iconUrl, false, true)
            binding?.tvFamilyName?.text = familyDetail.familyInfo?.name
            binding?.pbExp?.progress = familyDetail.getExpProgress()
            binding?.tvExpValue?.text = familyDetail.getExpValue().toString()
            binding?.tvNextLevelExp?.text = familyDetail.getExpValueNextLevel().toString()
            // A missing rank becomes 0, which is outside 1..5 and therefore shows
            // lastMonthRankText instead of a badge.
            val lastMonthRank: Int = (familyDetail.familyInfo?.lastMonthRank ?: 0)
            // Ranks 1 to 5 show a badge, any other rank shows the rank text
            if (lastMonthRank in 1..5) {
                binding?.rlRank?.visibility = View.VISIBLE
                binding?.tvLastMonthRank?.visibility = View.GONE
                binding?.tvRank?.let { tvRank ->
                    val format = getString(R.string.family_rank_number)
                    tvRank.text = String.format(format, *arrayOf(lastMonthRank.toString()))
                }
                // Rank 1 gets the diamond icon, 2 argent, 3 gold, and 4 or 5 bronze.
                if (lastMonthRank != 1) {
                    if (lastMonthRank != 2) {
                        if (lastMonthRank != 3) {
                            if (lastMonthRank == 4 || lastMonthRank == 5) {
                                binding?.ivRankIcon?.setImageResource(R.drawable.family_icon_rank_bronze)
                            }
                        } else {
                            binding?.ivRankIcon?.setImageResource(R.drawable.family_icon_rank_gold)
                        }
                    } else {
                        binding?.ivRankIcon?.setImageResource(R.drawable.family_icon_rank_argent)
                    }
                } else {
                    binding?.ivRankIcon?.setImageResource(R.drawable.family_icon_rank_diamond)
                }
                // Ranks 1 to 3 get a 1dp icon margin, a 15dp text margin and 16dp start padding;
                // ranks 4 and 5 use -5dp, 9dp and 11dp instead.
                if (lastMonthRank < 4) {
                    binding?.ivRankIcon?.let { ivRank ->
                        (ivRank.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
                            val density: Int = AppUtils.appContext.resources.displayMetrics.densityDpi
                            // Converts dp to px as densityDpi / 160 times the dp value, rounded by
                            // adding 0.5 and truncating; at 480 dpi this 1dp margin is 3.5, giving
                            // 3 px.
                            params.marginStart = (density / 160f * 1f + 0.5f).toInt()
                            ivRank.layoutParams = params
                        }
                    }
                    binding?.tvRank?.let { tvRank ->
                        (tvRank.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
                            val density: Int = AppUtils.appContext.resources.displayMetrics.densityDpi
                            // At 480 dpi: 480 / 160 * 15 + 0.5 = 45.5, truncated to 45 px.
                            // Assigning layoutParams back makes the view lay out again with the
                            // new margin.
                            params.marginStart = (density / 160f * 15f + 0.5f).toInt()
                            tvRank.layoutParams = params
                        }
                        tvRank.setPadding(
                            AppUtils.dpToPxRoundedValue(16),
                            AppUtils.dpToPxRoundedValue(1),
                            AppUtils.dpToPxRoundedValue(4),
                            AppUtils.dpToPxRoundedValue(1)
                        )
                    }
                } else {
                    binding?.ivRankIcon?.let { ivRank ->
                        (ivRank.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
                            val density: Int = AppUtils.appContext.resources.displayMetrics.densityDpi
                            // At 480 dpi: 3 * -5 + 0.5 = -14.5, and toInt truncates toward zero,
                            // giving -14 px.
                            params.marginStart = (density / 160f * -5f + 0.5f).toInt()
                            ivRank.layoutParams = params
                        }
                    }
                    binding?.tvRank?.let { tvRank ->
                        (tvRank.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
                            val density: Int = AppUtils.appContext.resources.displayMetrics.densityDpi
                            params.marginStart = (density / 160f * 9f + 0.5f).toInt()
                            tvRank.layoutParams = params
                        }
                        tvRank.setPadding(
                            AppUtils.dpToPxRoundedValue(11),
                            AppUtils.dpToPxRoundedValue(1),
                            AppUtils.dpToPxRoundedValue(4),
                            AppUtils.dpToPxRoundedValue(1)
                        )
                    }
                }
            } else {
                binding?.rlRank?.visibility = View.GONE
                binding?.tvLastMonthRank?.visibility = View.VISIBLE
                // Ranks outside 1..5 land here, including 0 from a null rank.
                binding?.tvLastMonthRank?.text = familyDetail.lastMonthRankText
            }
            val currentLevel: FamilyLevel? = familyDetail.currentLevel
            if (currentLevel != null) {
                binding?.tvCurrentLevel?.text = levelName(currentLevel)
                val icon: Int = levelIconRes(currentLevel)
                // levelIconRes returns -1 when it has no drawable, and the image view then keeps
                // whatever it showed before.
                if (icon != -1) {
                    binding?.ivCurrentLevelIcon?.setImageResource(icon)
                }
                val series = currentLevel.levelSeries
                if (series != null) {
                    // Series 1 to 4 each pick their own range image; 5, or any other value such as
                    // 0, falls to the 41-50-and-above image.
                    binding?.ivLevelSeries?.setImageResource(when (series.toInt()) {
                        1 -> R.drawable.family_level_1_to_10
                        2 -> R.drawable.family_level_11_to_20
                        3 -> R.drawable.family_level_21_to_30
                        4 -> R.drawable.family_level_31_to_40
                        else -> R.drawable.family_level_41_to_50_more
                    })
                }
            }
            val nextLevel: FamilyLevel? = familyDetail.nextLevel
            if (nextLevel != null) {
                binding?.tvNextLevel?.text = levelName(nextLevel)
                val icon: Int = levelIconRes(nextLevel)
                if (icon != -1) {
                    binding?.ivNextLevelIcon?.setImageResource(icon)
                }
            }
        })
        binding?.ivLevelSeries?.let {
            // This listener and the one on llLevelHelp are set once per view creation, outside the
            // observer, each with a RelationActionHandler built from a fixed number.
            ViewUtils.setOnSafeClickListener(it, RelationActionHandler(21))
        }
        binding?.containerRoot?.let {
            ViewUtils.setOnSafeClickListener(it) { clickedView ->
                val context = clickedView.context
                // familyId is read when the click happens, so it reflects the view model's value
                // at that moment. After navigating, the listener logs family_exp_click with type
                // "2".
                FamilyNavigator.openFamilyDetail(viewModel.familyId, context, null)
                val params = Bundle()
                params.putString("type", "2")
                Analytics.logEvent("family_exp_click", params)
            }
        }
        binding?.llLevelHelp?.let {
            ViewUtils.setOnSafeClickListener(it, RelationActionHandler(22))
        }
    }

    fun levelName(level: FamilyLevel): String {
        // Only series 1 to 5 have a name; any other value returns an empty string early, without
        // calling getString.
        val resId: Int = when (level.levelSeries) {
            1 -> R.string.family_level_series_1
            2 -> R.string.family_level_series_2
            3 -> R.string.family_level_series_3
            4 -> R.string.family_level_series_4
            5 -> R.string.family_level_series_5
            else -> return ""
        }
        return getString(resId)
    }

    companion object {
        @JvmStatic
        fun levelIconRes(level: FamilyLevel): Int {
            // Keyed on levelSeriesNumber rather than levelSeries. Only numbers 1 to 3 map to a
            // drawable; every other number returns the -1 marker that the observer tests for.
            return when (level.levelSeriesNumber) {
                1 -> R.drawable.family_level_1_number_svga_1_national
                2 -> R.drawable.family_level_1_number_svga_2_national
                3 -> R.drawable.family_level_1_number_svga_3_national
                else -> -1
            }
        }
    }
}
