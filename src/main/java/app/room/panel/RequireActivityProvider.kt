/*
 * Returns the activity's ViewModelStore for index 0, 2 or 4, its default ViewModel factory for 1,
 * 3 or 5, and the fragment itself for any other index.
 */
package app.room.panel

class RequireActivityProvider(
    private val fragment: RoomFunctionFragment,
    private val index: Int
) : (() -> Any) {
    override fun invoke() = when (index) {
        0, 2, 4 -> fragment.requireActivity().viewModelStore
        1, 3, 5 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
