/*
 * Returns the dialog's host activity's ViewModelStore or its default ViewModel factory, chosen by
 * type, as a no-argument function.
 */
package app.room.solnoto

import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToGameDialog

/**
 * Supplies the activity's ViewModelStore or its default ViewModel factory.
 */
class ActivityViewModelProvider(
    val dialog: SolnoToGameDialog,
    val type: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Types 0 and 2 give the store, while 1 and any other value give the factory.
        // requireActivity throws when the dialog has no activity.
        when (type) {
            0 -> return dialog.requireActivity().viewModelStore
            1 -> return dialog.requireActivity().defaultViewModelProviderFactory
            2 -> return dialog.requireActivity().viewModelStore
            else -> return dialog.requireActivity().defaultViewModelProviderFactory
        }
    }
}
