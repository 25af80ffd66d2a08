/*
 * Returns the host activity's ViewModelStore for kinds 0 and 2 and its default ViewModel factory
 * for any other kind, read only when invoked.
 */
package app.room.seat2

class ActivityViewModelGetter(val fragment: SeatQueueFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0, 2 -> {
                return this.fragment.requireActivity().viewModelStore
            }
            else -> {
                return this.fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
