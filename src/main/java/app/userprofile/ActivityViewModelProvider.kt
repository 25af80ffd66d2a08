/*
 * Supplies the host activity's ViewModel store (kind 0) or its default ViewModel factory (any
 * other kind), so view models resolve at activity scope.
 */
package app.userprofile

import kotlin.jvm.internal.Lambda

class ActivityViewModelProvider(private val fragment: CoupleRelationFragment, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
