/*
 * One callback for the family rooms screen, with its job picked by clickListenerId: id 0 receives
 * a room list and draws it, and any other id starts a refresh of the list.
 */
package family.rooms

import android.view.View
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.vgo.module.family.detail.rooms.FamilyRoomsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FamilyRoomsClickHandler(
    val familyRoomsFragment: FamilyRoomsFragment,
    val clickListenerId: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (clickListenerId) {
            0 -> {
                // The value must be a List<RoomInfo>. An empty list shows the empty view, and any
                // other list hides it before the adapter gets the data.
                val roomInfos = value as List<RoomInfo>
                if (roomInfos.isEmpty()) {
                    familyRoomsFragment.binding?.emptyView?.visibility = View.VISIBLE
                } else {
                    familyRoomsFragment.binding?.emptyView?.visibility = View.GONE
                }
                familyRoomsFragment.adapter.data = roomInfos
                familyRoomsFragment.adapter.notifyDataSetChanged()
            }

            else -> {
                val vm: FamilyRoomsViewModel = familyRoomsFragment.viewModel.value
                // An empty list is posted before the fetch is relaunched with true, so a
                // successful reload also shows the refresh toast.
                vm.roomsLiveData.postValue(emptyList())
                GlobalScope.launch(Dispatchers.Main) {
                    FetchFamilyRoomsCoroutine(vm, true).run()
                }
            }
        }
    }
}
