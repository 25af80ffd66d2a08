package app.chatroom.seat

import androidx.lifecycle.ViewModel
import app.callback.CallbackDispatcher
import app.relation.UserRelationModel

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
}
