package app.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.error.ApiResult

/**
 * State of a records page: the records of the last load that worked, and the failure of the last
 * load (null while a load runs or after one that worked). [request] answers the records; the page
 * that shows them sets it.
 */
class RecordViewModel : ViewModel() {

    val recordsLiveData = MutableLiveData<List<Any?>>()

    val errorLiveData = MutableLiveData<ApiResult<*>?>()

    var request: (suspend () -> ApiResult<List<Any?>?>)? = null
}
