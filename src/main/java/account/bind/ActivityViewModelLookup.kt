/*
 * Supplies the hosting activity's ViewModelStore (kind 0) or its default factory (any other kind)
 * to the dialog's view-model lazy; requireActivity throws if the fragment is detached.
 */
package account.bind

import kotlin.jvm.functions.Function0

class ActivityViewModelLookup(
        private val fragment: AccountBindDialogFragment,
        private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> {
            fragment.requireActivity().viewModelStore
        }
        else -> {
            fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
