/*
 * Lazily supplies the hosting activity's ViewModelStore for branches 0 and 2, and the activity's
 * default ViewModel factory for every other branch, resolved from the fragment at each call.
 */
package app.seat

import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(val fragment: SeatsFragment, val branch: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (branch) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
