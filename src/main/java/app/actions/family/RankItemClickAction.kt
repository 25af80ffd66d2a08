package app.actions.family

import android.view.View
import app.analytics3.FamilyNavigator
import app.family.credit.MultiTypeAdapter
import com.telvilia.appbase.repository.rank.proto.RankInfo

/**
 * The tap on a row of a family ranking (MultiTypeAdapter type 2, [kind] 2): opens the ranked
 * family's page. A row without a family id opens nothing.
 */
class RankItemClickAction(
    private val adapter: MultiTypeAdapter,
    private val kind: Int,
    private val item: RankInfo,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val familyId = item.rankFamilyInfo?.id ?: return
        FamilyNavigator.openFamilyDetail(familyId, view.context, "ranking")
    }
}
