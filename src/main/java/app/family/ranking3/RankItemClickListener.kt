/*
 * Handles taps on ranking entries, choosing the page to open from the action given at
 * construction.
 */
package app.family.ranking3

import android.view.View
import com.telvilia.appbase.repository.rank.proto.RankInfo
import app.analytics3.FamilyNavigator
import app.cache.key.ChatRoomHub

// action 0 opens the family detail page, any other value opens the user profile
class RankItemClickListener(private val info: RankInfo, private val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val familyInfo = info.rankFamilyInfo
                // If the family or its id is missing, the tap does nothing.
                if (null != familyInfo) {
                    val familyId = familyInfo.id
                    if (null != familyId) {
                        // The id is widened to Long, and the detail page is tagged with the source
                        // family_rank.
                        FamilyNavigator.openFamilyDetail(familyId.toLong(), view.context, "family_rank")
                    }
                }
            }
            else -> {
                // The entry's userId is passed along with the null and 28 arguments, which go
                // through unchanged.
                ChatRoomHub.openUserProfile(view.context, info.userId, null, 28)
            }
        }
    }
}
