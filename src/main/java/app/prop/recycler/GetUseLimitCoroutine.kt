/*
 * Queries how often the user may still use propId, stores the count and the limit on the
 * PropViewModel, and passes both to the callback. Failures report -1 for both values and leave the
 * view model's fields unchanged, so those fields still hold the last successful values.
 */
package app.prop.recycler

import chatroom.topping.FollowListCallback
import app.item.suspend.getUserItemUseLimit
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util4.ErrorHandler
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.GetUserItemUseLimitReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

internal suspend fun getUseLimitCoroutine(
    propId: Long,
    userId: String,
    viewModel: PropViewModel,
    callback: FollowListCallback
) {

    val result = b_2.o(Dispatchers.IO, "getUserItemUseLimit") {
        getUserItemUseLimit(
            BaseRequest(
                GetUserItemUseLimitReq(
                    propId,
                    userId
                )
            )
        )
    }
    if (result is ApiSuccess) {
        i_2.p(result, "getUserItemUseLimit success: ", "StoreMyPropsViewModel")

        val data = result.data
        viewModel.useCount = data.useCount
        viewModel.useCountLimit = data.useCountLimit

        // The callback is given the values just stored on the view model, so the fields and the
        // callback's arguments agree.
        callback.invoke(viewModel.useCount,viewModel.useCountLimit)

    } else if (result is Failure) {
        // In both failure branches the callback runs before the toast and the log; the two
        // branches differ only in the type check.
        callback.invoke(-1,-1)
        ErrorHandler.toastResult(result)
        LogUtil.logError(
            "StoreMyPropsViewModel",
            "getUserItemUseLimit failed: $result"
        )
    } else {
        callback.invoke(-1,-1)
        ErrorHandler.toastResult(result)
        LogUtil.logError(
            "StoreMyPropsViewModel",
            "getUserItemUseLimit failed: $result"
        )
    }
}
