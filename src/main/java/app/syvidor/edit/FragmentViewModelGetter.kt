/*
 * Returns the host activity's ViewModelStore when claz is 0 and its default factory otherwise.
 * requireActivity throws if the fragment is not attached.
 */
package app.syvidor.edit

class FragmentViewModelGetter(private val fragment: EditSyviDorFragment, private val claz: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (claz) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
