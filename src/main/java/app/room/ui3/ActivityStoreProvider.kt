/*
 * Returns the hosting activity's ViewModelStore for kind 0 and its default ViewModel factory for
 * any other kind.
 */
package app.room.ui3

class ActivityStoreProvider(val fragment: HomeTabFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = with(fragment) {
        return when (kind) {
            0 -> run { requireActivity().viewModelStore }
            else -> requireActivity().defaultViewModelProviderFactory
        }
    }
}
