/*
 * Returns, by index, the host activity's ViewModelStore (0), its default ViewModel factory (1), or
 * the fragment itself for any other index.
 */
package app.message.conversation

import kotlin.jvm.internal.Lambda

internal class ActivityScopeProvider(
    private val fragment: MessageFragment,
    private val index: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> { fragment.requireActivity().viewModelStore }
            1 -> { fragment.requireActivity().defaultViewModelProviderFactory }
            else -> fragment
        }
    }
}
