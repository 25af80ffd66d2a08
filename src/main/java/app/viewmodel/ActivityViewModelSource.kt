/*
 * Returns, on each call, the host activity's ViewModelStore for mode 0, or its default
 * ViewModelProvider.Factory for any other mode.
 */
package app.viewmodel

// mode 0: activity ViewModelStore, otherwise: activity default ViewModelProvider.Factory
class ActivityViewModelSource(val fragment: ChangeCountryDialogFragment, private val mode: Int) :
    Function0<Any> {

    override fun invoke(): Any {

        fragment.run {
            return when (mode) {
                0 -> requireActivity().viewModelStore
                else -> requireActivity().defaultViewModelProviderFactory
            }
        }
    }

}
