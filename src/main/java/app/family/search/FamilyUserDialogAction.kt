/*
 * Carries out a confirmed removal for one family member. Kind 0 removes the member's admin role,
 * and any other kind removes the member from the family. It shows the loading state on the search
 * fragment and starts the view-model call with a result handler bound to that fragment. It then
 * dismisses the dialog it was given.
 */
package app.family.search

import app.family.viewmodel.removeFamilyAdmin
import app.family.viewmodel.removeFamilyUser
import android.content.DialogInterface
import app.chatroom.calculator.TaggedCallback
import app.room.callbacks.RoomActionHandler
import com.telvilia.appbase.repository.family.proto.FamilyUser

internal class FamilyUserDialogAction (
    private val owner: FamilyMemberSearchFragment,
    private val user: FamilyUser,
    private val dialog: DialogInterface,
    private val kind: Int
    ): Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                owner.showLoading(false, null, null)
                val viewModel = owner.familyViewModel

                val userId = user.familyUserId
                val listener = RoomActionHandler(13, owner)
                viewModel.removeFamilyAdmin(userId, listener)
                // This is the dialog passed in at construction, which
                // FamilyUserDialogClickListener sets to the dialog whose click created this
                // action.
                dialog.dismiss()
            }
            else -> {
                owner.showLoading(false, null, null)
                val viewModel = owner.familyViewModel

                val userId = user.familyUserId
                val listener = TaggedCallback(12, owner)
                viewModel.removeFamilyUser(userId, listener)
                dialog.dismiss()
            }
        }
    }
}
