/*
 * Returns the host activity's ViewModel store when kind is 0, and its default ViewModel factory
 * for any other kind.
 */
package app.home

class ActivityViewModelSource(val fragment: DiscoverTabFragment, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
