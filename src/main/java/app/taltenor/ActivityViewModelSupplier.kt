/*
 * Supplies the hosting activity's view model store or default factory to the fragment's lazy view
 * models. Types 0 and 2 yield the store, and 1 or any other value yields the factory.
 */
package app.taltenor

class ActivityViewModelSupplier<T>(private val fragment: ValnoToDialogFragment, private val type: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        when (this.type) {
            0 -> return this.fragment.requireActivity().viewModelStore as T
            1 -> return this.fragment.requireActivity().defaultViewModelProviderFactory as T
            2 -> return this.fragment.requireActivity().viewModelStore as T
            else -> return this.fragment.requireActivity().defaultViewModelProviderFactory as T
        }
    }
}
