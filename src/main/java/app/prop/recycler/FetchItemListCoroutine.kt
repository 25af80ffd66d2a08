/*
 * Loads the user's items for the given prop ids and publishes them into the PropViewModel's
 * propsLiveData, then reports the outcome through the optional callback. A success with an empty
 * or null list still counts as success and posts an empty list. On any non-success result nothing
 * is posted, so observers keep the previous list.
 */
package app.prop.recycler

import logging.ErrorLogger
import app.item.suspend.getUserItems
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.GetItemReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchItemListCoroutine(propIds: List<Int>, viewModel: PropViewModel, callback: SimpleResultCallback?) {
    val result = b_2.o(Dispatchers.IO, "getItemList") {
        getUserItems(BaseRequest(GetItemReq(propIds)))
    }
    if (result is ApiSuccess) {
        val items = result.data.userItems
        if (!items.isNullOrEmpty()) {
            // Items are converted first and then any with count 0 or less are dropped. For
            // example, counts 2, 0, 5 post a two-element list.
            val sysPropItems = items.map {
                it.convertToSysPropItem()
            }.filter {
                it.count > 0
            }
            viewModel.propsLiveData.postValue(sysPropItems)
            LogUtil.debug("StoreMyPropsViewModel", "fetchItemList success $items")
        } else {
            viewModel.propsLiveData.postValue(listOf())
            LogUtil.debug("StoreMyPropsViewModel", "fetchItemList success empty or null $items")
        }
        callback?.onSuccess()
    } else {
        ErrorLogger.logFailure(result, result, "fetchItemList failed ", "StoreMyPropsViewModel")
        callback?.onError(null)
    }
}
