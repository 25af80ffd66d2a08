/*
 * Supplies the host activity's ViewModelStore for key 0 and its default factory otherwise;
 * requireActivity throws when the fragment is detached.
 */
package app.usergame.ui

internal class ViewModelProviderLambda(
    private val key: Int,
    private val fragment: UserGameInfoFragment
) : () -> Any {
    override fun invoke() = when (key) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }

}
