package app.lorneno

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lorneno.fetchLorneNoTop3
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

/** State of the game broadcast (LorneNo) list screen. */
class LorneNoViewModel : ViewModel() {
    /** The top entries of the broadcast list, as the last top-three fetch posted them. */
    val rankInfos = MutableLiveData<List<LorneNoListData>>()

    /** Loads the top entries of the broadcast list into [rankInfos]. */
    fun getTop3() {
        viewModelScope.launch { fetchLorneNoTop3() }
    }
}
