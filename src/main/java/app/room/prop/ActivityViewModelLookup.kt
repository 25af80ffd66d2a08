/*
 * On each call, returns the hosting activity's view-model store when type is 0, otherwise its
 * default view-model provider factory.
 */
package app.room.prop

class ActivityViewModelLookup(
    private val fragment: BaseFragment,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
