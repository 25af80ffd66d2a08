/*
 * Asks the server to take off a worn prop and reports the outcome through PropsCallback, showing a
 * specific toast for known error codes. The view model is read only for its tab, which goes into
 * the failure log.
 */
package app.prop.recycler

import app.net.error.ErrorResult
import app.log.LogUtil
import app.net.error.ApiSuccess
import props.PropsCallback
import app.prop2.takeOffProp
import app.util2.AppUtils
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.prop.proto.TakeOffPropReq
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

internal suspend fun takeOffPropCoroutine(
    item: UserPropItem,
    callback: PropsCallback,
    viewModel: PropViewModel
) {
    // Both propType and id must be set on the item; if either is null, an exception is thrown
    // before any request is sent.
    val propType = item.propType!!
    val propItemId = item.id!!
    val resultCode = b_2.o(Dispatchers.IO, "takeOffProp") {
        takeOffProp(BaseRequest(
            TakeOffPropReq(propType, propItemId),
            userEnv = UserEnvProvider.getUserEnv()
        ))
    }
    if (resultCode is ApiSuccess) {
        callback.onSuccess()
    } else {
        LogUtil.logError("StoreMyPropsViewModel", "takeOffProp failed, type: ${viewModel.tab}, error: $resultCode")
        // Every non-success result is cast to ErrorResult here, so a result of another type would
        // throw ClassCastException instead of reaching onError.
        when ((resultCode as ErrorResult).code()) {
            50059, 50060 -> {
                AppUtils.postShortToastRes(2131886587)
            }

            50435 -> {
                AppUtils.postShortToastRes(2131886588)
            }

            else -> {
                ErrorHandler.toastResult(resultCode)
            }
        }
        callback.onError(null)
    }
}
