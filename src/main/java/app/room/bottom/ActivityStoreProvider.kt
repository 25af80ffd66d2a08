/*
 * Lazily supplies activity-level ViewModel plumbing for BottomOperateFragment. Types 0, 2 and 4
 * return the host activity's ViewModelStore, and every other type returns its default
 * ViewModelProvider factory.
 */
package app.room.bottom

import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import kotlin.jvm.internal.Lambda

/** Supplies the activity's ViewModelStore (even types) or default factory (odd types) for activity-scoped view models. */
class ActivityStoreProvider(private val fragment: BottomOperateFragment, private val type: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            // requireActivity throws IllegalStateException when the fragment has no activity, so
            // invoke must run only while the fragment is attached.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelProviderFactory
            4 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
