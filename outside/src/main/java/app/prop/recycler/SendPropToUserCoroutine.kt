/*
 * Builds a send request from the prop and target user, runs it through b_2.o with Dispatchers.IO
 * under the label "sendItemToUser", then branches on the result. ApiSuccess posts the
 * sent-successfully toast and then calls onSuccess; any other result is toasted, logged under the
 * tag "StoreMyPropsViewModel", and its code is passed to onErrorCode.
 */
package app.prop.recycler

import app.binding2.UpdateCameraJob
import app.util4.ErrorHandler
import com.telvilia.appbase.repository.item.ItemService
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.SendItemToUserReq
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers

/**
 * Sends one owned prop to another user and reports the outcome through the callback.
 */
suspend fun sendPropToUserCoroutine(
    prop: UserPropItem,
    targetUserId: Long,
    callback: UpdateCameraJob,
) {
    val baseRequest =
        BaseRequest(
            requestData =
                prop.run {
                    // Throws if propId, propType or id is null, before any request is made.
                    SendItemToUserReq(
                        propId = propId!!,
                        toUserId = targetUserId,
                        propType = propType!!,
                        itemId = id!!,
                    )
                },
        )
    val sendItemToUser =
        b_2.o(Dispatchers.IO, "sendItemToUser") {
            app.item.suspend.sendItemToUser(baseRequest)
        }
    // Only ApiSuccess counts as success; every other result type takes the error branch, so the
    // callback gets one of its two calls.
    when (sendItemToUser) {
        is ApiSuccess -> {
            AppUtils.postShortToastRes(R.string._sentSuccessfully)
            callback.onSuccess()
        }

        else -> {
            ErrorHandler.toastResult(sendItemToUser)
            ErrorHandler.logError(sendItemToUser, "StoreMyPropsViewModel", "sendItemToUser")
            callback.onErrorCode(sendItemToUser.code)
        }
    }
}
