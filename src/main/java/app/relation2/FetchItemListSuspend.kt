/*
 * Fetches the user's items, requested with the single value 2, and posts them on mutableLoading. A
 * null or empty list posts an empty list. Otherwise each item is converted, and items whose count
 * is zero or less are dropped. Failures are only logged and leave mutableLoading unchanged.
 */
package app.relation2

import app.item.suspend.getUserItems
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.GetItemReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun fetchItemListSuspend(viewModel: RelationViewModel) {
    val request = BaseRequest(
        GetItemReq(
            listOf(
                2
            )
        )
    )
    when (
        val result = b_2.o(Dispatchers.IO, "getItemList") {
            getUserItems(request)
        }
    ) {
        is ApiSuccess -> {
            val list =
                result.data.userItems
            if (list.isNullOrEmpty()) {
                viewModel.mutableLoading.postValue(listOf())
                LogUtil.debug(
                    "RelationViewModel",
                    "fetchItemList success empty or null $list"
                )
            } else {
                // The filter runs after conversion, so count is read from the converted item. For
                // example, counts 3, 0 and 1 post two entries.
                val params = list.map { it.convertToSysPropItem() }.filter { it.count > 0 }
                viewModel.mutableLoading.postValue(ArrayList(params))
                LogUtil.debug(
                    "RelationViewModel",
                    "fetchItemList success $list"
                )
            }
        }

        else -> {
            LogUtil.logError("RelationViewModel", "fetchItemList failed $result")
        }
    }
}
