/*
 * Supplies the hosting activity's ViewModel store or factory so that a fragment shares
 * activity-scoped view models.
 */
package app.treasurebox

/** [0] = viewModelStore, [1] = defaultViewModelProviderFactory */
internal class ActivityStoreProvider(
    private val fragment: TreasureBoxFragment,
    private val mode: Int,
) : () -> Any {
    /**
     * Every mode other than 0 yields the factory.
     */
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
