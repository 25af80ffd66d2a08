/*
 * Hands back the host activity's ViewModelStore when flags is 0, and its default ViewModel factory
 * for any other value.
 */
package app.moment6

class HostActivityStoreProvider(
    private val fragment: MomentPostFragment,
    private val flags: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (flags) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
