/*
 * Turns values observed by the family ranking screen into view updates. A
 * FamilyRankingListObserver built with kind 1 hands a FamilyInRankResult to
 * MyFamilyRankingObserver. Any other kind treats the value as the ranking list and pushes it into
 * the fragment's adapter and empty view. MyFamilyRankingObserver shows either the apply-record
 * bar, for users outside a family, or the user's own family rank card. It then refreshes the
 * list's item decoration to match. Both skip view work when the fragment's binding is null.
 */
package app.family.ranking3

import analytics.Analytics
import android.view.View
import com.telvilia.appbase.repository.family.proto.FamilyInRankResult
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.vgo.module.family.ranking.list.ranking.FamilyRankingListFragment
import family.FamilyNavigator
import app.util2.AppUtils.Companion.formatCompactCount
import app.view.setOnSafeClickListener

class FamilyRankingListObserver(private val fragment: FamilyRankingListFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 1 observes the user's own family rank; kind 0 the ranking list.
        if (kind == 1) {
            MyFamilyRankingObserver(fragment).invoke(value as FamilyInRankResult)
            return
        }
        // Every kind other than 1, including 0, reaches this line, so the value is cast to a list
        // of RankInfo.
        val list = value as List<RankInfo>
        val includeSelf = fragment.viewModel.includeSelf
        val adapter = fragment.adapter
        adapter.items = list
        // Edit mode follows the view model's includeSelf flag as it stands when each list arrives.
        adapter.inEditMode = includeSelf
        adapter.notifyItemsChanged()
        val binding = fragment.binding
        if (binding != null) {
            // The adapter takes the empty list first, so old rows are cleared, and only then is
            // the empty view shown.
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}

class MyFamilyRankingObserver(private val fragment: FamilyRankingListFragment) : (FamilyInRankResult) -> Unit {
    override fun invoke(t: FamilyInRankResult) {
        val binding = fragment.binding
        if (binding != null) {
            val inFamily = t.isInFamily
            val container = binding.myRankBinding.containerMyFamilyRank
            if (!inFamily) {
                // Switch the parent pager to tab type 5 once
                val tabListener = fragment.tabListener
                // The selected flag lets the jump to tab type 5 happen at most once per listener,
                // and only when the owner asked for jumpToRecommend.
                if (tabListener != null && !tabListener.selected) {
                    val owner = tabListener.owner
                    if (owner.jumpToRecommend) {
                        tabListener.selected = true
                        val tabsBinding = owner.binding
                        if (tabsBinding != null) {
                            tabsBinding.viewPager.currentItem = owner.tabTypes.indexOf(5)
                        }
                    }
                }
                fragment.binding?.applyRecordHint?.visibility = View.VISIBLE
                fragment.binding?.applyRecordGroup?.visibility = View.VISIBLE
                Analytics.logEvent("fam_apply_record_btn_show")
                container.visibility = View.GONE
                fragment.binding?.applyRecordBtn?.setOnSafeClickListener { FamilyNavigator.openApplyRecord(it.context) }
                fragment.binding?.applyBtn?.setOnSafeClickListener { FamilyNavigator.openFamilyList(it.context) }
            } else {
                fragment.binding?.applyRecordHint?.visibility = View.GONE
                fragment.binding?.applyRecordGroup?.visibility = View.GONE
                val rankInfo = t.userFamilyRankInfo
                // A member whose rank info is missing gets the card hidden rather than shown with
                // blank fields.
                if (rankInfo == null) {
                    container.visibility = View.GONE
                } else {
                    container.visibility = View.VISIBLE
                    val valueToNextRank = t.valueToNextRank
                    fragment.binding?.myRankBinding?.apply {
                        tvRankNumber.text = rankInfo.rankNumber.toString()
                        ivAvatar.loadWhenAttached(rankInfo.rankFamilyInfo?.iconUrl, false, true)
                        tvName.text = rankInfo.rankFamilyInfo?.name
                        // The coins field shows valueToNextRank, the gap to the next rank, in
                        // compact form rather than the family's own score.
                        tvCoins.text = formatCompactCount(valueToNextRank)
                    }
                    // Action 0 makes a tap on the card open this family's detail page.
                    container.setOnSafeClickListener(RankItemClickListener(rankInfo, 0))
                }
            }
        }
        // This check runs even when the binding was null above, so the decoration is updated
        // either way.
        if (!t.isInFamily) {
            val root = fragment.binding?.root
            if (root != null) {
                // Posting to the root defers the decoration update to a later message on the
                // view's queue, after the visibility changes above.
                root.post { fragment.updateItemDecorationForApplyBar() }
            }
        } else {
            // Members get decoration argument 0, since the apply bar is hidden for them.
            fragment.updateItemDecoration(0)
        }
    }
}
