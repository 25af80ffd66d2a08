/*
 * Returns either the default ViewModel factory or the ViewModelStore of the activity hosting the
 * given dialog, chosen by targetIndex.
 */
package app.chatroom.calculator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelSupplier(
    val fetchViewModel: RoomCalculatorSummaryDialog,
    val targetIndex: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Indices 0 and 2 give the store, and every other value gives the factory; requireActivity
        // throws while the dialog is detached.
        return when (targetIndex) {
            1 -> fetchViewModel.requireActivity().defaultViewModelProviderFactory
            2 -> fetchViewModel.requireActivity().viewModelStore
            (3) -> fetchViewModel.requireActivity().defaultViewModelProviderFactory
            (0) -> fetchViewModel.requireActivity().viewModelStore
            else -> fetchViewModel.requireActivity().defaultViewModelProviderFactory
        }
    }
}
