package app.ui.lifecycle

import app.ui.base.BaseFragmentV1

class ActivityViewModelSupplier(
    private val fragment: BaseFragmentV1<*>,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Types 0, 2 and 4 supply the activity's ViewModelStore, all others its default factory
        return when (type) {
            0, 2, 4 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
