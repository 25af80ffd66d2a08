/*
 * Returns activity-level objects on demand: mode 0 gives the activity's ViewModelStore and any
 * other mode gives its default ViewModelProvider factory; requireActivity throws if the fragment
 * is detached.
 */
package app.roomevent

import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment

class RoomEventViewModelOwnerProvider(
    private val fragment: RoomEventFragment,
    private val mode: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        when (mode) {

            0 -> {
                return fragment.requireActivity().viewModelStore
            }

            else -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }

    }
}
