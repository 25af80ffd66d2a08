/*
 * Supplies, by kind, what the dialog's ViewModel delegates need: the activity's store (0), its
 * default factory (1), or the fragment itself for any other kind. Kinds 0 and 1 throw without an
 * activity.
 */
package app.telrono

class ViewModelOwnerCallback(
    private val kind: Int,
    internal val owner: NamingGuideDialogFragment,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // store — ViewModelStoreOwner.getViewModelStore()
                owner.requireActivity().viewModelStore
            }
            1 -> {
                // factory — HasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()
                owner.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                // owner — the fragment itself
                owner
            }
        }
    }
}
