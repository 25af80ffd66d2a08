/*
 * A single callback whose mode picks one of three jobs for the family experience screen. Mode 0
 * takes a GetFamilyInfoResult and fills the fragment's binding: experience progress, last-month
 * rank badge or text, current and next level, and leader info. Mode 1 treats the argument as the
 * clicked owner card and opens the leader's profile. Any other mode treats it as the "see all"
 * view and opens the member list, but only for users who hold a role. Every mode returns Unit.
 */
package family.experience

import analytics.Analytics
import android.view.View
import android.widget.RelativeLayout
import app.util2.AppUtils
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.vgo.R
import com.telvilia.vgo.module.family.detail.experience.FamilyExpFragment
import com.telvilia.vgo.module.family.detail.member.FamilyMemberListActivity
import com.telvilia.vgo.module.profiler.UserProfilerActivity

class FamilyExpCallback(val fragment: FamilyExpFragment, val mode: Int) : (Any?) -> Any? {
    /**
     * The argument is cast without a check, so passing the wrong type for the mode throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                with(arg as GetFamilyInfoResult) {
                    // The binding may be null, for example once the view is gone; each write below
                    // is then skipped through the safe calls.
                    val binding = fragment.binding
                    binding?.expProgressBar?.progress = getExpProgress()
                    binding?.tvExpValue?.text = getExpValue().toString()
                    binding?.tvExpNextLevel?.text = getExpValueNextLevel().toString()
                    // A missing family info or rank becomes 0, which falls to the text branch
                    // below.
                    val familyRank = familyInfo?.lastMonthRank ?: 0
                    // Only ranks 1 to 5 get the badge. For example, rank 3 shows layoutRank with
                    // the last_month_rank string formatted with 3, and hides the plain text.
                    if (familyRank in 1..5) {
                        binding?.apply {
                            layoutRank.visibility = View.VISIBLE
                            tvRankText.visibility = View.GONE
                            tvRank.text = fragment.getString(R.string.last_month_rank).format(familyRank)
                        }
                        when (familyRank) {
                            1 -> binding?.ivRank?.setImageResource(R.drawable.icon_family_exp_rank_1)
                            2 -> binding?.ivRank?.setImageResource(R.drawable.icon_family_exp_rank_2)
                            3 -> binding?.ivRank?.setImageResource(R.drawable.icon_family_exp_rank_3)
                            // Ranks 4 and 5 share one icon.
                            4, 5 -> binding?.ivRank?.setImageResource(R.drawable.icon_family_exp_rank_4)
                        }
                        // Ranks 1 to 3 use a 1dp icon margin, a 15dp text margin and 16dp left
                        // padding. Ranks 4 and 5 shift the icon left by 5dp and use a 9dp margin
                        // with 11dp padding.
                        if (familyRank < 4) {
                            binding?.ivRank?.let { iv ->
                                val layoutParams = iv.layoutParams as? RelativeLayout.LayoutParams
                                if (layoutParams != null) {
                                    layoutParams.marginStart = 1f.dpToPxRounded()
                                    // The params are assigned back so the view picks up the new
                                    // margin on the next layout.
                                    iv.layoutParams = layoutParams
                                }
                            }
                            binding?.tvRank?.let { tv ->
                                val layoutParams = tv.layoutParams as? RelativeLayout.LayoutParams
                                if (layoutParams != null) {
                                    layoutParams.marginStart = 15f.dpToPxRounded()
                                    tv.layoutParams = layoutParams
                                }
                                tv.setPadding(AppUtils.dpToPxRoundedInt(16), AppUtils.dpToPxRoundedInt(1), AppUtils.dpToPxRoundedInt(4), AppUtils.dpToPxRoundedInt(1))
                            }
                        } else {
                            binding?.ivRank?.let { iv ->
                                val layoutParams = iv.layoutParams as? RelativeLayout.LayoutParams
                                if (layoutParams != null) {
                                    // With densityDpi 480 this is -5*3+0.5 = -14.5, which toInt
                                    // truncates toward zero to -14px.
                                    layoutParams.marginStart = (-5f).dpToPxRounded()
                                    iv.layoutParams = layoutParams
                                }
                            }
                            binding?.tvRank?.let { tv ->
                                val layoutParams = tv.layoutParams as? RelativeLayout.LayoutParams
                                if (layoutParams != null) {
                                    layoutParams.marginStart = 9f.dpToPxRounded()
                                    tv.layoutParams = layoutParams
                                }
                                tv.setPadding(AppUtils.dpToPxRoundedInt(11), AppUtils.dpToPxRoundedInt(1), AppUtils.dpToPxRoundedInt(4), AppUtils.dpToPxRoundedInt(1))
                            }
                        }
                    } else {
                        // Ranks of 0, below 0 or above 5 show the server-provided
                        // lastMonthRankText instead of the badge.
                        binding?.apply {
                            layoutRank.visibility = View.GONE
                            tvRankText.visibility = View.VISIBLE
                            tvRankText.text = lastMonthRankText
                        }
                    }
                    currentLevel?.let { currentLevel ->
                        binding?.tvCurrentLevel?.text = fragment.getLevelSeriesName(currentLevel)
                        val series = fragment.getSeriesIconRes(currentLevel)
                        // A result of -1 means no icon for this level, so the existing image is
                        // left in place.
                        if (series != -1) binding?.ivCurrentLevel?.setImageResource(series)
                        // Series 1 to 4 map to their own heart drawables; any other value,
                        // including 0, uses heart 5.
                        currentLevel.levelSeries?.toInt()?.let { no ->
                            binding?.ivLevelSeries?.setImageResource(
                                when (no) {
                                    1 -> R.drawable.bk_family_exp_heart_1
                                    2 -> R.drawable.bk_family_exp_heart_2
                                    3 -> R.drawable.bk_family_exp_heart_3
                                    4 -> R.drawable.bk_family_exp_heart_4
                                    else -> R.drawable.bk_family_exp_heart_5
                                }
                            )
                        }
                    }
                    // This mirrors the current-level block but sets no series heart.
                    nextLevel?.let { nextLevel ->
                        binding?.tvNextLevel?.text = fragment.getLevelSeriesName(nextLevel)
                        val series = fragment.getSeriesIconRes(nextLevel)
                        if (series != -1) binding?.ivNextLevel?.setImageResource(series)
                    }
                    familyInfo?.leaderUser?.let { leaderUser ->
                        binding?.tvLeaderName?.text = leaderUser.nickName
                        binding?.ivLeaderAvatar?.loadWhenAttached(leaderUser.faceImage, false, true)
                    }
                }
            }
            1 -> {
                // The view is used only for its context to start the activity.
                val ownerCard = arg as View
                // Nothing opens if the fragment's view model has no loaded result or leader yet.
                fragment.viewModel.familyInfoResult?.familyInfo?.leaderUser?.let {
                    UserProfilerActivity.start(ownerCard.context, it.id)
                }
            }
            else -> {
                val seeAll = arg as View
                val wm = fragment.viewModel
                // A missing result or a role of 0 blocks navigation; any nonzero role opens the
                // list and logs the family_member event.
                if ((wm.familyInfoResult?.currentUserRole ?: 0) != 0) {
                    FamilyMemberListActivity.start(seeAll.context, wm.familyId)
                    Analytics.logEvent("family_member")
                }
            }
        }
        return Unit
    }

}

/** Converts dp to rounded px using the application context's density. */
private fun Float.dpToPxRounded(): Int =
    (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * this + 0.5f).toInt()
