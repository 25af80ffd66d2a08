/*
 * Handles a click in a family-member dialog according to kind. Kind 0 makes the member an admin at
 * once, showing loading and dismissing the dialog. Kind 1 and any other kind instead open a
 * confirmation message. Its callback is a FamilyUserDialogAction that removes the member from the
 * family for kind 1, or removes their admin role for any other kind.
 */
package app.family.search

import app.family.viewmodel.addFamilyAdmin
import com.telvilia.vgo.R
import android.content.DialogInterface
import app.room.callbacks.RoomActionHandler
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.family.proto.FamilyUser

internal class FamilyUserDialogClickListener(
    private val owner: FamilyMemberSearchFragment,
    private val user: FamilyUser,
    private val kind: Int
): DialogInterface.OnClickListener {
    /**
     * which is not consulted, so the button pressed does not change the outcome; only kind does.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                owner.showLoading(false, null, null)
                val viewModel = owner.familyViewModel

                val familyUserId = user.familyUserId
                val listener = RoomActionHandler(13, owner)
                viewModel.addFamilyAdmin(familyUserId, listener)
                dialog.dismiss()
            }
            1 -> {
                val context = owner.requireContext()
                // The action is built with this click's dialog, so it closes that dialog once the
                // removal starts.
                val callback = FamilyUserDialogAction(owner, user, dialog, 1)
                val msg = context.resources.getString(R.string.tip_remove_family_user)
                DialogHelper.showMessageDialog(context, msg, callback, true, null)
            }
            else -> {
                val context = owner.requireContext()
                val callback = FamilyUserDialogAction(owner, user, dialog, 0)
                val msg = context.resources.getString(R.string.tip_remove_family_admin_msg)
                DialogHelper.showMessageDialog(context, msg, callback, true, null)
            }
        }
    }
}
