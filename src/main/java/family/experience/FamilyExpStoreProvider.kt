/*
 * Returns the host activity's ViewModelStore in mode 0, or its default ViewModel factory
 * otherwise.
 */
package family.experience

import com.telvilia.vgo.module.family.detail.experience.FamilyExpFragment

class FamilyExpStoreProvider(val fragment: FamilyExpFragment, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            // requireActivity throws if the fragment is not attached.
            0 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

}
