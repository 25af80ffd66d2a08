package app.createroom.ui

import app.home.roomlist.HomeFragment

// Supplies the hosting activity's view-model store or default factory,
// or the fragment itself, depending on `kind`.
class ActivityOwnerProvider(val owner: HomeFragment, val kind: Int) : () -> Any {
    /**
     * Kinds 0 and 3 return the same store, and 1 and 4 the same factory, so the view model is
     * shared with the activity.
     */
    override fun invoke(): Any = when (kind) {
        // requireActivity throws if the fragment is not attached when this runs.
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelProviderFactory
        2 -> owner
        3 -> owner.requireActivity().viewModelStore
        4 -> owner.requireActivity().defaultViewModelProviderFactory
        else -> owner
    }
}
