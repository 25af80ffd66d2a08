/*
 * Supplies the host activity's ViewModelStore for kind 0 and the activity's default factory for
 * any other kind.
 */
package medal

class ActivityStoreSupplier(private val owner: MedalTabFragment, private val kind: Int) :
    () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                owner.requireActivity().viewModelStore
            }
            else -> {
                owner.requireActivity().defaultViewModelProviderFactory
            }
        }
    }

}
