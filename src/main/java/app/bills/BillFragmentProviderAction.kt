/*
 * Supplies the view model lookups in BillFragment: kind 0 returns the activity's ViewModelStore,
 * kind 1 its default factory, and any other kind the fragment.
 */
package app.bills

class BillFragmentProviderAction(val type: Int, val fragment: BillFragment) :
    () -> Any {
    override fun invoke(): Any {
        when (this.type) {
            0 -> {
                return fragment.requireActivity().viewModelStore;
            }
            1 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory;
            }
            else -> {
                return fragment;
            }
        }
    }
}
