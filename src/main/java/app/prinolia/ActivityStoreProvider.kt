/*
 * Supplies the host activity's ViewModel store for id 0, or its default ViewModel factory for any
 * other id.
 */
package app.prinolia

class ActivityStoreProvider(
    private val fragment: PrinoLiaFragment, private val id: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
