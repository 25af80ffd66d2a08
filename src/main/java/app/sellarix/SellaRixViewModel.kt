package app.sellarix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.MultiTypeCallback
import com.telvilia.appbase.repository.user.proto.GetCoupleCabinResult
import kotlinx.coroutines.launch

/**
 * State of the couple hut screen: whose hut it shows, the loaded cabin, and the prop actions the
 * screen starts.
 */
class SellaRixViewModel : ViewModel() {

    /** The user whose hut is shown; set by the screen from its arguments. */
    var userId: Long? = null

    /** The cabin last loaded by [fetchData]. */
    val cabinResult = MutableLiveData<GetCoupleCabinResult>()

    /** Loads the cabin of [userId] into [cabinResult]. */
    fun fetchData() {
        viewModelScope.launch { GetCoupleCabinJob(this@SellaRixViewModel).invoke(this) }
    }

    /** Puts on the prop of [type] with [id] and reports the outcome to [callback]. */
    fun takeOnProp(type: Int?, id: Long?, callback: MultiTypeCallback) {
        viewModelScope.launch { TakeOnPropJob(type, id, callback).invoke(this) }
    }

    /** Takes off the prop of [type] with [id] and reports the outcome to [callback]. */
    fun takeOffProp(type: Int?, id: Long?, callback: MultiTypeCallback) {
        viewModelScope.launch { TakeOffPropJob(type, id, callback).invoke(this) }
    }

    /** Loads the buy record of the relation prop [propId] in this hut and hands it to [handler]. */
    fun getRelationPropBuyRecord(propId: Long, handler: PropActionHandler) {
        val targetUid = userId ?: return
        viewModelScope.launch { GetRelationPropBuyRecordJob(targetUid, propId, handler).invoke(this) }
    }
}
