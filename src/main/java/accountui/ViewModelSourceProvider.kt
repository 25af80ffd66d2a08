/*
 * On each call, returns the attached activity's ViewModelStore or default factory, chosen by type;
 * requireActivity throws when the fragment is detached.
 */
package accountui

class ViewModelSourceProvider(
    val fragment: BindPhoneFragment,
    val type: Int
) : () -> Any {

    // 0: the activity's ViewModelStore, otherwise its default factory
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
