/*
 * Supplies, by index, the store or factory a lazily created ViewModel is built from, so one class
 * serves as many producer lambdas. Most indices give the host activity's ViewModelStore or its
 * default factory. ViewModels built this way are shared with other fragments that use that
 * activity's store. A few indices return the fragment itself or the fragment's own factory.
 */
package app.calculator

import androidx.fragment.app.Fragment

// ViewModel provider lambda（合并为单一类）
class ViewModelSupplier(val index: Int, val fragment: Fragment) : Function0<Any> {
    /**
     * requireActivity throws IllegalStateException unless the fragment is attached, so these
     * producers must be invoked while it is. Callers cast the Any result to a function type, so an
     * index of the wrong kind fails only where the value is used.
     */
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelProviderFactory
        8 -> fragment
        9 -> fragment.requireActivity().viewModelStore
        10 -> fragment.requireActivity().defaultViewModelProviderFactory
        11 -> fragment.requireActivity().viewModelStore
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment
        14 -> fragment.requireActivity().viewModelStore
        15 -> fragment.requireActivity().defaultViewModelProviderFactory
        16 -> fragment.requireActivity().viewModelStore
        17 -> fragment.requireActivity().defaultViewModelProviderFactory
        18 -> fragment.requireActivity().viewModelStore
        19 -> fragment.requireActivity().defaultViewModelProviderFactory
        20 -> fragment.requireActivity().viewModelStore
        21 -> fragment.requireActivity().defaultViewModelProviderFactory
        22 -> fragment.requireActivity().viewModelStore
        23 -> fragment.requireActivity().defaultViewModelProviderFactory
        // Unlike the other factory indices, 24 returns the fragment's own factory, not the
        // activity's.
        24 -> fragment.defaultViewModelProviderFactory
        25 -> fragment
        else -> fragment
    }
}
