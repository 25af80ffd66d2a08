/*
 * Lazily supplies an object from the fragment's host activity, chosen by type; because
 * requireActivity() runs inside invoke, calling it before the fragment is attached throws.
 */
package app.userprofile

import com.telvilia.vgo.module.profiler.UserProfilerFragment

/**
 * Supplies the activity's ViewModelStore (even types) or its default factory (odd types).
 */
class ActivityStoreProvider(
    val fragment: UserProfilerFragment,
    val type: Int,
) : Function0<Any> {
    /**
     * Only 0, 2 and 4 yield the store; any other value, such as 6 or a negative, gets the factory.
     */
    override fun invoke(): Any = when (type) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
