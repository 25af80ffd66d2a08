/*
 * Hands a lazy view-model lookup the hosting activity's ViewModelStore when kind is 0, and its
 * default provider factory for any other kind.
 */
package app.livedata2

class ActivityViewModelLookup(val fragment: RoomMemberListFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }

            else -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
