/*
 * Supplies one of three objects from a NorreLorToFriendsDialog, picked by mode: 0 gives the host
 * activity's ViewModelStore, 1 gives its default ViewModelProvider factory, and any other value
 * gives the dialog itself.
 */
package app.norrelor

import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog

class DialogViewModelSupplier(
    val dialog: NorreLorToFriendsDialog,
    val mode: Int,
) : () -> Any {

    override
    fun invoke(): Any {
        return when (mode) {
            0 -> dialog.requireActivity().viewModelStore
            1 -> dialog.requireActivity().defaultViewModelProviderFactory
            else -> dialog
        }
    }
}
