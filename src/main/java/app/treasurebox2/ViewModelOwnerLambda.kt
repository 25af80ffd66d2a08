/*
 * Returns, by kind, the activity's ViewModelStore (0), its default factory (1), or otherwise the
 * fragment itself, for lazy view model creation.
 */
package app.treasurebox2

import kotlin.jvm.internal.Lambda

class ViewModelOwnerLambda(val owner: TreasureBoxListFragment, private val kind: Int) : Lambda<Any>(0), Function0<Any> {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelProviderFactory
            else -> owner
        }
    }
}
