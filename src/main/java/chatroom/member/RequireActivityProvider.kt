/*
 * Provides, on each call, the hosting activity's ViewModelStore (kind 0), its default ViewModel
 * factory (kind 1) or the fragment itself (any other kind).
 */
package chatroom.member

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class RequireActivityProvider(
    val fragment: RoomMemberFragment,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // these providers must be called only while it is.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
