/*
 * Gives PkCreateDialog's view model the host activity's ViewModelStore (kind 0) or its default
 * factory.
 */
package pk

class PkViewModelOwnerLambda(private val owner: PkCreateDialog, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }
}
