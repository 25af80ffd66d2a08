/*
 * Requests the system prop list for a type, page size and type filter, posts the returned items to
 * the view-model's sysItemList and reports the outcome to the optional callback; on failure the
 * callback is told before the toast and log.
 */
package app.props

import app.dispatch.DeleteUserGameCallback
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.prop2.PropApi
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.prop.proto.GetSysPropListReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchSystemPropListCoroutine(
    type: Int,
    size: Int,
    typeList: List<Int>,
    viewModel: StorePropsViewModel,
    callback: DeleteUserGameCallback?,
) {
    val request = BaseRequest(GetSysPropListReq(type, size, typeList))
    when (val it = b_2.o(Dispatchers.IO, "getSystemPropsList") { PropApi.getSystemPropsList(request) }) {
        is ApiSuccess -> {
            // Posted as returned, without the empty check that fetchSystemItemListCoroutine
            // applies, so an empty result replaces the current list.
            viewModel.sysItemList.postValue(it.data.propItems)
            callback?.onSuccess()
        }
        else -> {
            callback?.onError(it.code())
            ErrorHandler.toastResult(it)
            LogUtil.logError("StorePropsViewModel", "fetchSystemPropList failed, type: $type, error: $it")
        }
    }
}
