package app.prop.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chatroom.roomcall.RoomRepository
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch

/**
 * The signed-in user's own room backgrounds, with their renewal prices. The requests are the
 * background coroutines beside this class.
 */
class BackgroundMineViewModel : ViewModel() {

    /** The user's backgrounds, read as [success]. */
    val mutableState = MutableLiveData<List<UserPropItem>>()

    val success: LiveData<List<UserPropItem>> = mutableState

    /** The renewal price packages of the backgrounds. */
    val mutableError = MutableLiveData<List<PropPricePackage>>()

    /** The discount on renewals. */
    var retryCount: Int = 0

    /** Whether removing an expired or rejected background worked; read as [empty], it asks for a reload. */
    val mutableLoading = MutableLiveData<Event<Boolean>>()

    val empty: LiveData<Event<Boolean>> = mutableLoading

    /** The renewal price packages, as the renewal dialog reads them. */
    val packages: LiveData<List<PropPricePackage>> = mutableError

    /** The renewal discount shown by the renewal dialog. */
    val quantity: Int
        get() = retryCount

    /** The room whose backgrounds these are (the requests' roomId), as the free backgrounds' page reads it. */
    private val roomId: String
        get() = roomstate.RoomState.roomStore.roomState.roomId ?: ""

    /** Loads the backgrounds; [callback] learns whether it worked. */
    fun fetch(callback: SimpleResultCallback?) {
        viewModelScope.launch { fetchBackgroundListCoroutine(roomId, this@BackgroundMineViewModel, callback) }
    }

    /** Puts [item] on as the background, then loads the list again. */
    fun takeOnProp(item: UserPropItem) {
        val propType = item.propType ?: return
        val propId = item.id ?: return
        viewModelScope.launch {
            val result = RoomRepository.takeOnCustomBackground(roomId, propType, propId)
            if (result is ApiSuccess) {
                fetch(null)
            } else {
                ErrorHandler.toastResult(result)
                LogUtil.logError("BackgroundMineViewModel", "takeOnProp failed, type: $propType, error: $result")
            }
        }
    }

    /** Reloads the expire-in time of [item], the background in use. */
    fun updatePropExpireInTime(item: UserPropItem) {
        viewModelScope.launch { updatePropExpireTimeCoroutine(item, this@BackgroundMineViewModel) }
    }

    /** Removes [item], a background that expired or was rejected. */
    fun deleteExpiredOrRejectedBG(item: UserPropItem) {
        viewModelScope.launch { deleteExpiredBackgroundCoroutine(item, this@BackgroundMineViewModel) }
    }
}
