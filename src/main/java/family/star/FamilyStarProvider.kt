package family.star

import com.telvilia.vgo.module.family.detail.star.FamilyStarFragment

/**
 * Supplies the hosting activity's ViewModelStore ([action] 0) or its
 * default ViewModelProvider.Factory (any other value).
 */
class FamilyStarProvider(val fragment: FamilyStarFragment, val action: Int) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            // Both branches use requireActivity, which throws if the fragment is not attached, so
            // ViewModels are scoped to the activity and shared with it.
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
