package app.main

/** Supplies the hosting activity's view model store (type 0) or its default factory. */
class ActivityViewModelSource(val fragment: MainTabsFragment, val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            // Any type other than 0 returns the default factory.
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
