/*
 * Handles one untyped callback value according to the action fixed at construction. Action 0 reads
 * the value as family info and can show the header. Action 1 ignores the value and opens the
 * ranking screen for the view model's family id. Any other action binds up to three users into the
 * top-three widget. View work is skipped when the fragment's binding is null.
 */
package family.star

import analytics.Analytics
import android.content.Intent
import android.view.View
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.vgo.module.family.detail.ranking.FamilyUserRankingActivity
import com.telvilia.vgo.module.family.detail.star.FamilyStarFragment

/**
 * Callbacks of [FamilyStarFragment]: [action] 0 handles the family info,
 * 1 opens the user ranking, any other value fills the top 3 star widget.
 */
class FamilyStarHandler(val fragment: FamilyStarFragment, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // A null value does nothing here, but a non-null value of another type throws
                // ClassCastException.
                val result = p1 as GetFamilyInfoResult?
                if (result != null && result.currentUserRole != 0) {
                    // The header is only ever made visible: a role of 0 leaves its current
                    // visibility as it is.
                    fragment.binding?.headerView?.visibility = View.VISIBLE
                }
            }
            1 -> {
                // requireContext throws IllegalStateException if the fragment is not attached, and
                // then no activity starts.
                val context = fragment.requireContext()
                val familyId = fragment.viewModel.value.familyId
                val intent = Intent(context, FamilyUserRankingActivity::class.java)
                intent.putExtra("family_id", familyId)
                context.startActivity(intent)
                Analytics.logEvent("family_ranking_user")
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rankInfoList = p1 as List<SimpleUser>?
                if (rankInfoList != null) {
                    val widget = fragment.binding?.top3StarWidget
                    if (widget != null) {
                        rankInfoList.forEachIndexed { index, user ->
                            val widgetBinding = widget.binding
                            // The index picks the slot. With five users, items 3 and 4 are
                            // ignored; with two users, the third item keeps whatever it showed
                            // before.
                            when (index) {
                                0 -> widgetBinding.firstStarItem.bindUser(user, index)
                                1 -> widgetBinding.secondStarItem.bindUser(user, index)
                                2 -> widgetBinding.thirdStarItem.bindUser(user, index)
                            }
                        }
                    }
                }
            }
        }
    }
}
