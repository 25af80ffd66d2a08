/*
 * Returns, by kind, the activity's ViewModelStore (0), its default ViewModel factory (1), or
 * otherwise the fragment itself.
 */
package app.discover.list

class ViewModelProviderLambda(
    val owner: RoomEventListFragment,
    val kind: Int,
) : () -> Any {
    override fun invoke() = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelProviderFactory
        else -> owner
    }
}
