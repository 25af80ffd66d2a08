package prop.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.UserPropItem

/**
 * Every field is posted with postValue, so observers see the change on the main thread and not at
 * once.
 */
class PropStoreViewModel : ViewModel() {

    val mutableItemMap: MutableLiveData<UserPropItem?> = MutableLiveData()
    val itemMap: LiveData<UserPropItem?>
        get() = mutableItemMap

    val mutableSelected: MutableLiveData<Any?> = MutableLiveData()
    val selected: LiveData<Any?>
        get() = mutableSelected

    val mutableItems: MutableLiveData<MutableMap<Int, UserPropItem?>> = MutableLiveData()
    val items: LiveData<MutableMap<Int, UserPropItem?>>
        get() = mutableItems

    fun getCurrencyTypeAt(index: Int): Int? = items.value?.get(index)?.currencyType

    private var pendingItems: MutableMap<Int, UserPropItem?>? = null

    val mutablePricePackages: MutableLiveData<MutableMap<Int, PropPricePackage>> = MutableLiveData()
    val pricePackages: LiveData<MutableMap<Int, PropPricePackage>>
        get() = mutablePricePackages

    private var pendingPricePackages: MutableMap<Int, PropPricePackage>? = null

    fun setPricePackage(index: Int, pricePackage: PropPricePackage) {
        // The current map is mutated in place and then reposted; before any value exists, the map
        // already awaiting delivery is reused, or a new map is started.
        val pbl = pricePackages.value ?: pendingPricePackages ?: mutableMapOf()
        pbl[index] = pricePackage
        pendingPricePackages = pbl
        mutablePricePackages.postValue(pbl)
    }

    /** The prop picked for renewal on each tab, by tab index. */
    val mutableRenewalItems: MutableLiveData<MutableMap<Int, UserPropItem?>> = MutableLiveData()

    private var pendingRenewalItems: MutableMap<Int, UserPropItem?>? = null

    /** Keeps [item] as the prop picked for renewal on tab [index]; null clears it. */
    fun setRenewalItem(index: Int, item: UserPropItem?) {
        val map = mutableRenewalItems.value ?: pendingRenewalItems ?: mutableMapOf()
        map[index] = item
        pendingRenewalItems = map
        mutableRenewalItems.postValue(map)
    }

    /**
     * Storing null at an index keeps the key with a null item, and getCurrencyTypeAt then returns
     * null for it.
     */
    fun setItem(index: Int, item: UserPropItem?) {
        val map = this.items.value ?: pendingItems ?: mutableMapOf()
        map[index] = item
        pendingItems = map
        mutableItems.postValue(map)
        // Only the first renew price is kept as the index's package; an empty or missing list
        // leaves the old package untouched.
        val ppp = item?.renewPropPrices?.firstOrNull()
        if (ppp != null) {
            setPricePackage(index, ppp)
        }
    }

}
