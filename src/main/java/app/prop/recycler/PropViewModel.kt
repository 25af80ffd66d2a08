package app.prop.recycler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.appbase.repository.prop.proto.GetUserPropReq
import com.telvilia.net.request.entity.BaseRequest
import app.net.error.Failure
import app.prop2.TakeOnPropTask
import app.util4.ErrorHandler
import contact.ContactInfo
import props.PropsCallback

/**
 * The user's props of one store [tab] and the use limit of the prop last asked about. The
 * requests are the coroutines beside this class, which post here.
 */
class PropViewModel(val tab: Int) : ViewModel() {

    /** The props listed on [tab]. */
    val propsLiveData = MutableLiveData<List<UserPropItem>>()

    /** How often the prop was used in the current period. */
    var useCount: Int = 0

    /** How often it may be used in the current period. */
    var useCountLimit: Int = 0

    /** The props listed on [tab], as the list screens observe them. */
    val storeItems: LiveData<List<UserPropItem>>
        get() = propsLiveData

    /** Loads the props of [tab] again; [callback] is told whether the load succeeded. */
    fun requestData(callback: SimpleResultCallback?) {
        viewModelScope.launch {
            fetchPropsListCoroutine(tab, emptyList(), this@PropViewModel, callback)
        }
    }

    /**
     * Fetches [item]'s expiry as the server holds it now and shows it in the list; a failure only
     * logs, and the list keeps the old expiry.
     */
    fun updatePropExpireInTime(item: UserPropItem) {
        val id = item.id ?: return
        viewModelScope.launch {
            val request = BaseRequest(GetUserPropReq(id))
            val result = b_2.o(Dispatchers.IO, "getUserProp") {
                ServiceFactory.createService(PropService::class.java).getUserProp(request)
            }
            val userProp = if (result is ApiSuccess) result.data.userProp else null
            if (userProp?.id == null || userProp.expireIn == null) {
                LogUtil.warn("StoreMyPropsViewModel", "updatePropExpireInTime failed, error: $result")
                return@launch
            }
            val list = propsLiveData.value ?: return@launch
            list.firstOrNull { it.id == userProp.id }?.let {
                it.expireIn = userProp.expireIn
                propsLiveData.postValue(list)
            }
        }
    }

    /**
     * Loads the props of [tab] again and then tells [onResult] whether that succeeded; null loads
     * without telling anyone.
     */
    fun setSimpleResultCallback(onResult: ((Boolean) -> Unit)?) {
        requestData(
            object : SimpleResultCallback {
                override fun onSuccess() {
                    onResult?.invoke(true)
                }

                override fun onError(code: Int?) {
                    onResult?.invoke(false)
                }
            },
        )
    }

    /**
     * Puts on [item] (its type and id must be set); on success [callback] is told, else the
     * failure is shown and [callback] gets its code.
     */
    suspend fun requestTakeOnProp(item: UserPropItem, callback: SimpleResultCallback) {
        val result = TakeOnPropTask.takeOnProp(item.propType!!, item.id!!)
        if (result is ApiSuccess) {
            callback.onSuccess()
        } else {
            LogUtil.logError("StoreMyPropsViewModel", "takeOnProp failed, type: $tab, error: $result")
            ErrorHandler.toastResult(result)
            callback.onError((result as? Failure)?.code)
        }
    }

    /** Takes off [item]; [callback] is told the outcome (see takeOffPropCoroutine). */
    suspend fun requestTakeOffProp(item: UserPropItem, callback: PropsCallback) {
        takeOffPropCoroutine(item, callback, this)
    }

    /** Uses the card [item], on [contact] when it is one used on another user; [callback] is told the outcome. */
    fun useProp(item: UserPropItem, callback: SimpleResultCallback, contact: ContactInfo?) {
        viewModelScope.launch {
            useCardCoroutine2(item, contact, null, callback, 0)
        }
    }
}
