/*
 * Returns the fragment's activity ViewModelStore when intType is 0, and the activity's default
 * ViewModelProvider factory for any other value.
 */
package app.dispatch

class ActivityStoreProvider(
    val fragment: BackgroundFragment,
    val intType: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (intType) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            else -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
