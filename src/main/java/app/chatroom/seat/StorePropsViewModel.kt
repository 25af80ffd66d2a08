package app.chatroom.seat

import androidx.lifecycle.ViewModel
import app.callback.CallbackDispatcher
import app.relation.UserRelationModel
import roomstate.RoomState

/**
 * Exposes the loader's follow-relation LiveData, so results of load appear in resultLiveData
 * rather than in a return value.
 */
class StorePropsViewModel : ViewModel() {
    val loader = UserRelationModel(1)

    val resultLiveData = loader.relationLiveData

    fun load(callback: ((Any?) -> Any?)? = null) {
        loader.follow(CallbackDispatcher(2, callback), "3", null)
    }

    /**
     * Follows the owner of room [roomId] from a room reminder ([businessName] says which, "4" the
     * come-back reminder); [callback] is told true once followed, false otherwise.
     */
    fun subscribeSerious(roomId: String, businessName: String, callback: (Any?) -> Any?) {
        val info = RoomState.roomStore.roomState.roomInfo
        if (info != null && info.roomId == roomId) {
            loader.userId = info.roomOwnerId
        }
        loader.follow(CallbackDispatcher(2, callback), businessName, null)
    }
}
