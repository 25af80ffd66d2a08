package app.calculator

import androidx.fragment.app.Fragment

/**
 * Store and factory producers for the room header's view models: kinds 22 and 23 give the
 * activity's store and factory (the room view model is shared with the activity), 24 and 25 the
 * fragment's own (the store props are shared with the fragment's owner seat).
 */
class FragmentLazyFactory(private val fragment: Fragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            22 -> fragment.requireActivity().viewModelStore
            23 -> fragment.requireActivity().defaultViewModelProviderFactory
            24 -> fragment.viewModelStore
            else -> fragment.defaultViewModelProviderFactory
        }
}
