package app.room.prop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import relation.getAllList
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.SysPropItem

/**
 * Holds one LiveData per prop type. The public fields share the backing instances, so outside code
 * can also write to them.
 */
class StoreViewModel : ViewModel() {

    private val _type1Item = MutableLiveData<SysPropItem?>()
    val type1Item: MutableLiveData<SysPropItem?> = _type1Item

    private val _type2Item = MutableLiveData<SysPropItem?>()
    val type2Item: MutableLiveData<SysPropItem?> = _type2Item

    private val _type4Item = MutableLiveData<SysPropItem?>()
    val type4Item: MutableLiveData<SysPropItem?> = _type4Item

    private val _type9Item = MutableLiveData<SysPropItem?>()
    val type9Item: MutableLiveData<SysPropItem?> = _type9Item

    private val _type5Item = MutableLiveData<SysPropItem?>()
    val type5Item: MutableLiveData<SysPropItem?> = _type5Item

    private val _type11Item = MutableLiveData<SysPropItem?>()
    val type11Item: MutableLiveData<SysPropItem?> = _type11Item

    private val _type8Item = MutableLiveData<SysPropItem?>()
    val type8Item: MutableLiveData<SysPropItem?> = _type8Item

    private val _extraItem1 = MutableLiveData<SysPropItem?>()
    val extraItem1: MutableLiveData<SysPropItem?> = _extraItem1

    private val _extraItem2 = MutableLiveData<SysPropItem?>()
    val extraItem2: MutableLiveData<SysPropItem?> = _extraItem2

    private val _extraItem3 = MutableLiveData<SysPropItem?>()
    val extraItem3: MutableLiveData<SysPropItem?> = _extraItem3

    private val _packagePrices = MutableLiveData<MutableMap<Int, PropPricePackage>?>()
    val packagePrices: MutableLiveData<MutableMap<Int, PropPricePackage>?> = _packagePrices

    private val _type1000001Item = MutableLiveData<SysPropItem?>()
    val type1000001Item: MutableLiveData<SysPropItem?> = _type1000001Item

    private val _type1000002Item = MutableLiveData<SysPropItem?>()
    val type1000002Item: MutableLiveData<SysPropItem?> = _type1000002Item

    private val _type12Item = MutableLiveData<SysPropItem?>()
    val type12Item: MutableLiveData<SysPropItem?> = _type12Item

    // The selected items under the names the store screens post and read them by.
    val mutableType1Item: MutableLiveData<SysPropItem?> get() = _type1Item
    val mutableType2Item: MutableLiveData<SysPropItem?> get() = _type2Item
    val mutableType4Item: MutableLiveData<SysPropItem?> get() = _type4Item
    val mutableType5Item: MutableLiveData<SysPropItem?> get() = _type5Item
    val mutableType8Item: MutableLiveData<SysPropItem?> get() = _type8Item
    val mutableType9Item: MutableLiveData<SysPropItem?> get() = _type9Item
    val mutableType11Item: MutableLiveData<SysPropItem?> get() = _type11Item
    val mutableType12Item: MutableLiveData<SysPropItem?> get() = _type12Item
    val mutableType1000001Item: MutableLiveData<SysPropItem?> get() = _type1000001Item
    val mutableType1000002Item: MutableLiveData<SysPropItem?> get() = _type1000002Item

    /**
     * One-shot "try it" clicks of the store's prop cards, by the prop's type: 2 on the first, 9 on
     * the second and 11 on the third; each click is consumed once by the preview that shows it.
     */
    val mutableExtraItem1 = MutableLiveData<app.event.Event<SysPropItem>>()
    val mutableExtraItem2 = MutableLiveData<app.event.Event<SysPropItem>>()
    val mutableExtraItem3 = MutableLiveData<app.event.Event<SysPropItem>>()

    /** The server code of the last failed purchase; the store screens show a dialog for some codes. */
    val errorCode = MutableLiveData<Int?>()

    /**
     * Buys the item selected for prop [type] with the price option chosen for it; [currencyType]
     * (0 diamonds, 1 coins) goes with the purchase's analytics event. A failure posts its code to
     * [errorCode].
     */
    fun buyProp(type: Int, currencyType: Int) {
        val item = getPropItem(type) ?: return
        val priceEnum = packagePrices.value?.get(type)?.priceEnum ?: 0
        val extras = item.createEventParamBundle()
        extras.putString("currency", currencyType.toString())
        viewModelScope.launch {
            app.room.prop.buyProp(item.id, priceEnum, object : SimpleResultCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int?) {
                    errorCode.postValue(code)
                }
            }, extras, false)
        }
    }

    // Returns the current item for the given prop type, or null for an unknown type
    fun getPropItem(type: Int): SysPropItem? = when (type) {
        1 -> type1Item.value
        2 -> type2Item.value
        4 -> type4Item.value
        5 -> type5Item.value
        8 -> type8Item.value
        9 -> type9Item.value
        11 -> type11Item.value
        12 -> type12Item.value
        1000001 -> type1000001Item.value
        1000002 -> type1000002Item.value
        else -> null
    }

    // Adds or replaces a package price and posts the map to LiveData
    fun putPropPackage(type: Int, propPackage: PropPricePackage) = viewModelScope.launch(Dispatchers.Main.immediate) {
        // Edits the current map in place, so observers holding the previous value see the change
        // before the post arrives.
        val map = packagePrices.value ?: mutableMapOf()
        // A second package for the same type replaces the first; for example, putting type 4 twice
        // keeps only the later one.
        map[type] = propPackage
        // May be called from any thread; the edit and the update run on the main thread, in call order.
        _packagePrices.value = map
    }.let { }

    /**
     * Loads the current user's special relations and hands the list to [callback]; null when no
     * user is signed in or the request fails.
     */
    fun requestSpecialRelations(callback: (List<UserSpecialRelation>?) -> Any?) {
        val uid = LocalUserRepository.getCurrentUid()
        if (uid == null) {
            callback(null)
            return
        }
        viewModelScope.launch {
            val request = BaseRequest(GetAllRelationListReq(uid, setOf(1, 0)), userEnv = UserEnvProvider.getUserEnv())
            val result = b_2.o(Dispatchers.IO, "getAllList") { request.getAllList() }
            callback(if (result is ApiSuccess) (result.data as GetUserSpecialRelationListResult).userSpecialRelations else null)
        }
    }

    /** The selected item, among every type's selection, whose id is [id]; null when none is. */
    fun findProp(id: Long?): SysPropItem? =
        listOf(1, 2, 4, 5, 8, 9, 11, 12, 1000001, 1000002)
            .mapNotNull { getPropItem(it) }
            .firstOrNull { it.id == id }
}
