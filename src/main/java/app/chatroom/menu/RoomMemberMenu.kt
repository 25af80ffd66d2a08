/*
 * Builds a bottom-sheet menu of role actions for a room member, choosing entries from the flags
 * passed in. addItems adds each entry as a resource string paired with a tag. onItemClick acts on
 * no tag.
 */
package app.chatroom.menu

import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.dialog.DialogBuilderBase

class RoomMemberMenu(
    val activity: FragmentActivity,
    val isAdmin: Boolean,
    val isSuperAdmin: Boolean,
    val canSetAdmin: Boolean,
    val canRemoveMember: Boolean
) : DialogBuilderBase(activity) {

    /**
     * Returns false for every tag without doing anything else.
     */
    override fun onItemClick(tag: String?): Boolean {
        return false
    }

    override fun addItems(menuBuilder: QMUIBottomSheet.BottomListSheetBuilder) {
        // Nothing to offer without a non-zero target
        data?.takeIf { it != 0L } ?: return

        context.let { context ->
            when {
                // Example: with isSuperAdmin true and canRemoveMember false, the sheet has two
                // items, delSuperAdmin then demotedToAdmin. With canRemoveMember true, the removal
                // item sits between them.
                isSuperAdmin -> {
                    menuBuilder.addItem(
                        context.resources.getString(2131887809),
                        "delSuperAdmin"
                    )
                    if (canRemoveMember) {
                        menuBuilder.addItem(
                            context.resources.getString(2131887814),
                            "removeSuperAdminAndMember"
                        )
                    }
                    menuBuilder.addItem(
                        context.resources.getString(2131887810),
                        "demotedToAdmin"
                    )
                }
                // Offers setSuperAdmin and delAdmin, plus removeAdminAndMember only when
                // canRemoveMember is true.
                isAdmin -> {
                    menuBuilder.addItem(
                        context.resources.getString(2131887817),
                        "setSuperAdmin"
                    )
                    menuBuilder.addItem(
                        context.resources.getString(2131887808),
                        "delAdmin"
                    )
                    if (canRemoveMember) {
                        menuBuilder.addItem(
                            context.resources.getString(2131887812),
                            "removeAdminAndMember"
                        )
                    }
                }
                canRemoveMember -> {
                    // canSetAdmin chooses between three items (setAdmin, setSuperAdmin,
                    // removeMember) and the single setMember item. The setSuperAdmin label here
                    // uses the same string resource as in the isAdmin branch.
                    if (canSetAdmin) {
                        menuBuilder.addItem(
                            context.resources.getString(2131887815),
                            "setAdmin"
                        )
                        menuBuilder.addItem(
                            context.resources.getString(2131887817),
                            "setSuperAdmin"
                        )
                        menuBuilder.addItem(
                            context.resources.getString(2131887813),
                            "removeMember"
                        )
                    } else {
                        menuBuilder.addItem(
                            context.resources.getString(2131887816),
                            "setMember"
                        )
                    }
                }
            }
        }
    }
}
