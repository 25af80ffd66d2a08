package app.state

/**
 * Supplies the host activity's ViewModelStore (kind 0), its default factory (kind 1),
 * or the fragment itself (any other kind).
 */
class ActivityStoreProvider(
    private val fragment: ContributionListFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0 and 1 call requireActivity, which throws when the fragment is not attached.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
