package payment.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import com.telvilia.appbase.repository.wallet.proto.GetUserAccountInfoResult

/**
 * State of [PayFromAccountBottomSheet]: the unique id being bought, the user's coin balance, the
 * dialog to open after the buy click (0 not enough coins, 1 confirm) and the purchase result.
 */
class PayFromAccountViewModel : ViewModel() {

    val selectedItem = MutableLiveData<StoreUniqueIdItem>()
    val storeItem: LiveData<StoreUniqueIdItem> = selectedItem

    val accountInfo = MutableLiveData<GetUserAccountInfoResult>()
    val coinsInfo: LiveData<GetUserAccountInfoResult> = accountInfo

    val checkCoinsEvent = MutableLiveData<Event<Int>>()
    val dialogEvent: LiveData<Event<Int>> = checkCoinsEvent

    /** True once the purchase succeeded, false when the id can no longer be bought. */
    val buyResultEvent = MutableLiveData<Event<Boolean>>()
    val closeEvent: LiveData<Event<Boolean>> = buyResultEvent

    private val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loadingEvent: LiveData<Event<Boolean>> = mutableLoading

    fun setLoading(loading: Boolean) {
        mutableLoading.postValue(Event(loading))
    }
}
