package app.mine

/**
 * Supplies, depending on [kind]:
 *  - 0: the activity's view model store
 *  - 1: the activity's default view model factory
 *  - otherwise: the fragment itself
 */
class OwnerStoreSupplier(
    val fragment: MineFragment,
    private val kind: Int
) : () -> Any {

    /**
     * requireActivity throws if the fragment is not attached, so kinds 0 and 1 work only while
     * attached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
