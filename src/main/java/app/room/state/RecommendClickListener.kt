/*
 * Handles clicks on one recommended-family row, capturing the adapter and the row's item at bind
 * time. Action 0 opens family detail. Any other action first logs analytics and then starts
 * FamilyActivity through the host fragment's result launcher.
 */
package app.room.state

import android.content.Intent
import android.view.View
import analytics.Analytics
import app.analytics3.FamilyNavigator
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.repository.family.proto.RecommendFamilyRankInfo
import com.telvilia.vgo.module.family.detail.FamilyActivity

class RecommendClickListener(
    fragment: RecommendAdapter,
    rankInfo: RecommendFamilyRankInfo,
    kind: Int
) : (View) -> Unit {

    private val rankInfo: RecommendFamilyRankInfo = rankInfo
    private val adapter: RecommendAdapter = fragment
    private val action: Int = kind

    override fun invoke(view: View) {
        when(action) {
            0 -> {
                // Both branches do nothing when the adapter has no fragmentRef or the item has no
                // id.
                val fragment = adapter.fragmentRef ?: return
                val familyId = rankInfo.id ?: return
                // The ref's host must be a FamilyRecommendFragment; any other host makes this cast
                // throw.
                FamilyNavigator.openFamilyDetail(familyId, (fragment.host as FamilyRecommendFragment).requireContext(), "family_recommend_list")
            }
            else -> {
                val fragment = adapter.fragmentRef ?: return
                val familyId = rankInfo.id ?: return
                val recommendFragment = fragment.host as FamilyRecommendFragment
                val launcher = recommendFragment.goJoinFamilyActivityResultLauncher
                val intent = Intent(recommendFragment.requireContext(), FamilyActivity::class.java)
                intent.putExtra("family_id", familyId)
                intent.putExtra("recommend_btn", true)
                Analytics.logEvent("family_recommend_join_clicked")
                val event = AnalyticsEvent("family_detail", 7)
                event.putString("source", "family_recommend_list")
                event.report()
                // The result goes to whatever callback goJoinFamilyActivityResultLauncher was
                // registered with.
                launcher.launch(intent)
            }
        }
    }
}
