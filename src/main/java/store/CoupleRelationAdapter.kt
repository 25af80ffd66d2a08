package store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import kotlinx.coroutines.launch

/**
 * State of the store's unique-id page: the ids on sale, the one selected, and the event that the
 * selected id may be bought.
 */
class CoupleRelationAdapter : ViewModel() {

    val storeUniqueIdList = MutableLiveData<List<StoreUniqueIdItem>>()
    val uniqueIds: LiveData<List<StoreUniqueIdItem>> = storeUniqueIdList

    /** The selected id; cleared (null) before the list is loaded again. */
    val selectedStoreUniqueIdItem = MutableLiveData<StoreUniqueIdItem?>()
    val selectedItem: MutableLiveData<StoreUniqueIdItem?> = selectedStoreUniqueIdItem
    val currentStoreUniqueIdItem: LiveData<StoreUniqueIdItem?> = selectedStoreUniqueIdItem
    val refreshState: MutableLiveData<StoreUniqueIdItem?> = selectedStoreUniqueIdItem

    /** The selected id is still on sale: the purchase can go on. */
    val uniqueIdStatusValidEvent = MutableLiveData<Event<Unit>>()
    val purchaseEvent: LiveData<Event<Unit>> = uniqueIdStatusValidEvent

    /** Selects [item] among the ids on sale. */
    fun setSelectedItem(item: StoreUniqueIdItem?) {
        selectedStoreUniqueIdItem.value = item
    }

    fun fetchList() {
        viewModelScope.launch { storeUniqueIdListFetch() }
    }

    fun checkStatus() {
        viewModelScope.launch { storeUniqueIdStatusCheck() }
    }
}
