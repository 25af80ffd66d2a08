package app.room.event

/**
 * Supplies the activity's view model store (0), the activity's view model factory (1) or the fragment itself.
 */
class ViewModelSupplier(private val fragment: RoomEventsFragment, private val index: Int) : () -> Any {
    /**
     * Any index other than 0 or 1 yields the fragment itself.
     */
    override fun invoke(): Any = when (index) {
        // requireActivity throws if the fragment is not attached.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
