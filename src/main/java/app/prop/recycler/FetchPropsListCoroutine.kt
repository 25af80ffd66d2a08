/*
 * Requests the user's system props of one type, limited to propIds, and posts the returned list
 * into the view model's propsLiveData. The item fetch writes to the same LiveData, so whichever
 * post happens later is what observers see.
 */
package app.prop.recycler

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.prop2.getUserSystemPropsByType
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchPropsListCoroutine(
    type: Int,
    propIds: List<Int>,
    viewModel: PropViewModel,
    callback: SimpleResultCallback?
) {
    val result = b_2.o(Dispatchers.IO, "getUserSystemPropList") {
        getUserSystemPropsByType(
            type,
            BaseRequest(GetUserSystemPropListReq(type, null, propIds))
        )
    }
    if (result is ApiSuccess) {
        val results = result.data.userPropItems
        // A null list from the server is posted as an empty list, so observers always receive a
        // non-null value on success.
        viewModel.propsLiveData.postValue(results ?: listOf())
        callback?.onSuccess()
    } else {
        ErrorHandler.toastResult(result)
        LogUtil.logError(
            "StoreMyPropsViewModel",
            "fetchPropsList failed, type: $type, error: $result"
        )
        callback?.onError(null)
    }
}
