/*
 * Asks the server to show a relation as the couple on the profile, sending a show request with 1
 * and the relation's id. On success it toasts, calls the callback's onSuccess and then has the
 * view model reload relations, invited records and cards. On any other response it toasts the
 * error and calls onError.
 */
package app.relation2

import com.telvilia.vgo.R
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.picker.CheckInCallback
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.relation.proto.ShowUserSpecialRelationReq
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

internal suspend fun showCouple(
    userRelation: UserSpecialRelation,
    callback: com.telvilia.net.request.entity.SimpleResultCallback,
    viewModel: RelationViewModel
) {
    LogUtil.debug("RelationViewModel", "showCouple cpUserId:${userRelation.userId}, cpName:${userRelation.userName}")
    val request = ShowUserSpecialRelationReq(1, userRelation.id)
    val response = b_2.o(Dispatchers.IO, "ShowUserSpecialRelationReq") {
        sendShowUserSpecialRelationRequest(BaseRequest(request))
    }
    when (response) {
        is ApiSuccess -> {
            AppUtils.postShortToastRes(R.string.success)
            callback.onSuccess()
            viewModel.reloadRelations()
        }

        else -> {
            ErrorHandler.toastResult(response)
            // The code passed is always null, so callers cannot tell kinds of failure apart.
            callback.onError(null)
        }
    }
}
