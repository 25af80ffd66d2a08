package app.discover.list

import Vj.i_2
import j0.l1_2
import j0.v0_2
import app.jaltarex.ViewModelOwnerProvider

/**
 * The whole list is handed to the adapter as a single page of data built from the given items.
 */
suspend fun loadRoomEvents(
    owner: RoomEventListFragment,
    data: List<Any>,
) {
    owner.adapter.submitData(
        l1_2(
            i_2(v0_2(data), false),
            l1_2.e,
            l1_2.f,
            ViewModelOwnerProvider(10, data)
        )
    )
}
