package app.props

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.prop.proto.GetSysPropListReq
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import kotlinx.coroutines.launch

/**
 * The store's list of system props of one [propsType], one instance per store page.
 */
class StorePropsViewModel(val propsType: Int) : ViewModel() {
    val sysItemList = MutableLiveData<List<SysPropItem>>()

    /** The props shown on the page; each fetch posts here, even when the list is empty. */
    val propList: LiveData<List<SysPropItem>> = sysItemList

    /**
     * Reloads the page's props, free and paid; [animationTypes] narrows them to those animation
     * types, null asks for every type.
     */
    fun setCategory(animationTypes: List<Int>?) {
        viewModelScope.launch {
            fetchSystemPropListCoroutine(
                propsType,
                GetSysPropListReq.TYPE_ALL,
                animationTypes.orEmpty(),
                this@StorePropsViewModel,
                null
            )
        }
    }
}
