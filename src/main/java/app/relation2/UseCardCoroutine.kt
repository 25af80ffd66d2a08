/*
 * Uses one of the user's prop cards on another user and reports through callback whether it was
 * used. The request carries 1, the card's propId, the target userId, the propType and the item id.
 * Success toasts, reports true and asks the view model to refreshCards. Listed failure codes each
 * get their own toast or the no-slot dialog, and every path that is not a success reports false.
 */
package app.relation2

import com.telvilia.vgo.R
import app.item.suspend.useCard
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.UseCardReq
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

internal suspend fun useCard(entity: UserPropItem, userId: Long, callback: (Boolean) -> Unit, viewModel: RelationViewModel) {
    // If propId, propType or id is null, the !! assertions throw before any request is sent, and
    // callback is then never called.
    val request = UseCardReq(1, entity.propId!!, userId, entity.propType!!, entity.id!!, null)
    val response = b_2.o(Dispatchers.IO, "useCard") {
        useCard(BaseRequest(request))
    }
    when (response) {
        is ApiSuccess -> {
            AppUtils.postShortToastRes(R.string.success)
            callback(true)
            viewModel.refreshCards()
            LogUtil.info("RelationViewModel", "useCard success. $response")
        }

        is Failure -> {
            LogUtil.logError("RelationViewModel", "useCard failed. $response")
            when (response.code) {
                50360 -> AppUtils.postShortToastRes(R.string.not_enough_card)
                50618 -> AppUtils.postShortToastRes(R.string.pk_card_limit)
                50187 -> AppUtils.postShortToastRes(R.string.close_invisible_tips)
                50188 -> AppUtils.postShortToastRes(R.string.vip_ban)
                50189 -> AppUtils.postShortToastRes(R.string.close_anonymous_tips)
                50190 -> AppUtils.postShortToastRes(R.string.close_swap_name_tips)
                50185 -> showNoSlotDialog(true, false, null)
                50122 -> AppUtils.postShortToastRes(R.string.game_room_not_support_feature)
                30078 -> AppUtils.postShortToastRes(2131887762)
                30238 -> AppUtils.postShortToastRes(R.string.no_enough_love)
                else -> ErrorHandler.toastResult(response)
            }
            callback(false)
        }

        else -> {
            // A response that is neither ApiSuccess nor Failure is only logged at verbose level,
            // with no toast.
            LogUtil.verbose("RelationViewModel", "useCard failed. $response")
            callback(false)
        }
    }
}
