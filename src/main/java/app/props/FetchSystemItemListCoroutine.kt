/*
 * Loads system items for the given ids, converts each with convertToSysPropItem and posts them to
 * the view-model's sysItemList, then reports the outcome to the optional callback.
 */
package app.props

import app.dispatch.DeleteUserGameCallback
import app.item.suspend.getItemList
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.GetItemReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchSystemItemListCoroutine(
    sysIds: List<Int>,
    viewModel: StorePropsViewModel,
    callback: DeleteUserGameCallback?
) {
    val request = BaseRequest(GetItemReq(sysIds), userEnv = UserEnvProvider.getUserEnv())
    // Only ApiSuccess counts as success; any other result is toasted, logged with the page's
    // propsType, and its code is passed to the callback.
    when (val it = b_2.o(Dispatchers.IO, "getItemList") { getItemList(request) }) {
        is ApiSuccess -> {
            val sysItems = it.data.sysItems
            // A null or empty list posts nothing, so sysItemList keeps its previous value, yet the
            // callback still gets onSuccess.
            if (!sysItems.isNullOrEmpty()) {
                val sysPropItem = sysItems.map { it.convertToSysPropItem() }
                viewModel.sysItemList.postValue(sysPropItem)
            }
            LogUtil.debug("StorePropsViewModel", "fetchSystemItemList list $sysItems")
            callback?.onSuccess()
        }
        else -> {
            ErrorHandler.toastResult(it)
            LogUtil.logError("StorePropsViewModel", "fetchSystemItemList failed, type: ${viewModel.propsType}, error: $it")
            callback?.onError(it.code())
        }
    }
}
