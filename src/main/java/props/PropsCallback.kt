package props

import app.ui.base.BaseActivity
import app.ui.base.BaseFragmentV1
import app.prop.recycler.PropRenewalFragment
import com.telvilia.net.request.entity.SimpleResultCallback
import androidx.recyclerview.widget.RecyclerView
import app.home.roomlist.RoomListAdapter
import app.navigation.RoomNavigator
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.vgo.module.family.detail.FamilyActivity

/**
 * Result callback shared by several screens; [kind] tells what [target] is and what the outcome
 * does there:
 * 9: a user was blocked from the profile menu: the profile's loading goes away;
 * 10: the family was left from the family page: the page's loading goes away, and on success the
 * page loads the family again, now as one the user is not in;
 * 13: the bound mobile was changed through e-mail: the form's loading goes away;
 * 7: a room of the room-event screen's recommended list ([target]) was tapped: the room opens.
 * 16: a member was removed from the family member search: the search's loading goes away;
 * 23, 24: a prop of the store's own-props list ([target]) was used, put on or taken off: the
 * list's loading goes away, and on success the list loads again;
 * Other kinds hold [target] for their readers (8 contribution list, the
 * rank and topic lists); kinds 19 and 27 have no branch: their sites do not show what they do.
 */
class PropsCallback(@JvmField val kind: Int, @JvmField val target: Any? = null) : SimpleResultCallback,
    RoomListAdapter.OnRoomItemClick {

    override fun onRoomClick(roomInfo: RoomInfo) {
        when (kind) {
            7 -> RoomNavigator.enterRoom((target as RecyclerView).context, roomInfo.roomId)
        }
    }

    override fun onSuccess() {
        when (kind) {
            9, 13, 16 -> (target as BaseFragmentV1<*>).hideLoading()
            23, 24 -> (target as PropRenewalFragment).apply { hideLoading(); storeViewModel.requestData(null) }
            10 -> (target as FamilyActivity).apply { dismissLoading(); viewModel.loadFamily(viewModel.familyId) }
        }
    }

    override fun onError(code: Int?) {
        when (kind) {
            9, 13, 16, 23, 24 -> (target as BaseFragmentV1<*>).hideLoading()
            10 -> (target as BaseActivity).dismissLoading()
        }
    }
}
