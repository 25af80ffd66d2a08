/*
 * Supplies view-model plumbing by kind: 0 gives the host activity's ViewModelStore, 1 its default
 * factory, and anything else the fragment itself.
 */
package room.search

class SearchStoreProvider(val fragment: SearchRoomFragment, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }

            1 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }

            else -> {
                return fragment
            }
        }
    }
}
