/*
 * Click handler that takes the clicked View and opens the detail screen for the family in the
 * given UserFamilyInfo, passing the view's context and the source tag "user".
 */
package app.userprofile

import android.view.View
import app.analytics3.FamilyNavigator
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo

class FamilyEntryAction(private val familyInfo: UserFamilyInfo, private val type: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val view = p1 as View
        // Type 0 and every other type run the same call, so the type value does not change what
        // happens.
        when (type) {
            0 -> {
                val familyId = familyInfo.familyId
                val context_1 = view.context
                FamilyNavigator.openFamilyDetail(
                    familyId,
                    context_1,
                    "user"
                )
            }
            else -> {
                val familyId = familyInfo.familyId
                val context_1 = view.context
                FamilyNavigator.openFamilyDetail(
                    familyId,
                    context_1,
                    "user"
                )
            }
        }
        // Returns Unit because the (Any?) -> Any? function shape needs a return value.
        return Unit
    }
}
