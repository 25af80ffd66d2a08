/*
 * Runs one of three room UI actions chosen by kind, casting the bound receiver and the single
 * argument to the types that branch expects. Kind 0 opens a member menu for a room admin, kind 1
 * opens a user profile menu, and every other kind reacts to a boolean toggle for the SyviDor
 * panel. A receiver or input of the wrong type for its kind throws ClassCastException.
 */
package app.roomadmin

import app.binding2.ActionDispatcher
import app.chatroom.menu.RoomMemberMenu
import app.launch.ListHolder
import app.rennefen.UserProfileMenuAction
import app.ui.binding.SyviDorPanelBinding as ItemFeePriceBinding
import app.dialog.DialogBuilderBase
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.RoomAdmin
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.vgo.R
import kotlin.jvm.internal.FunctionReferenceImpl

class AdminFunctionReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(input: Any?) {

        when (this.kind) {
            0 -> {
                val roomAdmin: RoomAdmin = input as RoomAdmin
                val fragment = this.receiver as RoomAdminFragment
                // A read-only fragment ignores the tap entirely; a null or empty room id shows a
                // toast instead of the menu.
                if (!fragment.isReadOnly) {
                    val roomId: String? = fragment.viewModel.roomId
                    if (!roomId.isNullOrEmpty()) {
                        val requireActivity = fragment.requireActivity()
                        val isAdmin = roomAdmin.admin
                        val isSuperAdmin = roomAdmin.superAdmin
                        val dialogBuilderBase: DialogBuilderBase = RoomMemberMenu(requireActivity, isAdmin,
                            isSuperAdmin, true, false)
                        // The dispatcher gets the fragment, room id and admin with action code 17,
                        // and the menu, built from this admin's own admin and superAdmin flags, is
                        // shown for the admin's user id.
                        dialogBuilderBase.callback = ActionDispatcher(fragment, roomId, roomAdmin, 17)
                        dialogBuilderBase.show(roomAdmin.userId)
                    } else {
                        AppUtils.postShortToastRes(R.string.family_ranking_empty_cp)
                    }
                }
            }

            1 -> {
                val roomIdentityInfo = input as RoomIdentityInfo
                val listHolder = this.receiver as ListHolder
                val activity = listHolder.activity
                // With no activity the profile menu cannot be built, so nothing happens.
                if (activity != null) {
                    val userProfileMenuAction = UserProfileMenuAction(activity)
                    userProfileMenuAction.payload = ActionDispatcher(listHolder, roomIdentityInfo, activity, 18)
                    userProfileMenuAction.show(null)
                }
            }

            else -> {
                val bool: Boolean = input as Boolean
                val fragment2: BottomOperateFragment = this.receiver as BottomOperateFragment
                // False stores the preference value 1; true rebinds the panels only while the
                // guide should still be shown.
                if (!bool) {
                    BottomOperateFragment.saveSyviDorPreference(fragment2, 1)
                } else {
                    if (!BottomOperateFragment.shouldShowSyviDorGuide()) {
                        return
                    }
                    val s0 = fragment2.binding
                    // The operate bar and the chat input each hold their own SyviDor panel, so
                    // both are bound; with a null binding neither is.
                    if (s0 != null) {
                        val operateSyviDor: ItemFeePriceBinding = s0.operateBar.layoutSyviDor

                        fragment2.bindSyviDorPanel(operateSyviDor)

                        val editSyviDor: ItemFeePriceBinding = s0.chatInput.layoutSyviDor

                        fragment2.bindSyviDorPanel(editSyviDor)
                    }
                }
            }
        }
    }
}
