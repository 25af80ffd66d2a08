package app.prop.recycler

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.appbase.repository.prop.proto.UserPropItem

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
}
