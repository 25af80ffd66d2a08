/*
 * Supplies the host activity's view-model store when kind is 0, and otherwise the activity's
 * default view-model factory.
 */
package app.room.grid

internal class ActivityStoreSupplier(val fragment: GridListFragment, val kind: Int): () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
