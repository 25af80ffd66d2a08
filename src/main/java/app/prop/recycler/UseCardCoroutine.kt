/*
 * Uses a card prop, optionally on a selected contact, and reports the outcome through
 * SimpleResultCallback. The request carries the item's propId, propType and id, plus the computed
 * target user and the source. Success shows a fixed toast. A Failure is mapped by its code to a
 * specific toast or dialog, and that code is passed to onError.
 */
package app.prop.recycler

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.item.suspend.useCard
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.relation2.showNoSlotDialog
import app.util2.AppUtils
import app.util4.ErrorHandler
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.UseCardReq
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import contact.ContactInfo

internal suspend fun useCardCoroutine2(
    item: UserPropItem,
    selectedUserId: ContactInfo?,
    source: String?,
    callback: SimpleResultCallback,
    limit: Int
) {
    val propId = item.propId
    val propName = item.propName
    // userInfo is null when no contact is selected, and the log line then shows it as null.
    val userInfo = selectedUserId?.let { "targetUserId:${it.userId}, nickName:${it.name}" }
    LogUtil.info("StoreMyPropsViewModel", "Try to use card, propId:${propId}, propName:${propName}, $userInfo")

    // propId, propType and id must all be non-null on the item; any null one throws
    // NullPointerException before the request.
    val targetUserId = item.propId!!
    // Traced for targetUserId2 below: propType 4 gives null; propType 3 with contact userId 42
    // gives 42; propType 3 or null with no contact gives 0L.
    val propType = item.propType
    // Props of type 4 are used without a target user
    val targetUserId2 = if (propType?.takeIf { it == 4 } == null) selectedUserId?.userId ?: 0L else null
    val propId2 = item.propType!!
    val senderId = item.id!!
    val result = b_2.o(Dispatchers.IO, "useCard") {
        useCard(
            BaseRequest(
                UseCardReq(
                    1L,
                    targetUserId,
                    targetUserId2,
                    propId2,
                    senderId,
                    source
                )
            )
        )
    }

    if (result is ApiSuccess) {
        AppUtils.postShortToastRes(2131886510)
        LogUtil.info("StoreMyPropsViewModel", "useCard success. $result")
        callback.onSuccess()
    } else if (result is Failure) {
        a_2.l(result, "useCard failed. ", "StoreMyPropsViewModel")
        val resultCode = result.code
        // Codes not listed fall through to ErrorHandler, and every Failure, listed or not, ends
        // with onError receiving this same code.
        when (resultCode) {
            50185 -> {
                // Code 50185 opens the no-slot dialog with the flags true and false instead of
                // showing a toast.
                showNoSlotDialog(true, false)
            }

            30306 -> {
                AppUtils.postShortToastRes(2131887773)
            }

            50187 -> {
                AppUtils.postShortToastRes(2131887767)
            }

            50188 -> {
                AppUtils.postShortToastRes(2131887746)
            }

            50189 -> {
                AppUtils.postShortToastRes(2131887769)
            }

            50190 -> {
                AppUtils.postShortToastRes(2131887779)
            }

            50122 -> {
                AppUtils.postShortToastRes(2131886500)
            }

            30078 -> {
                AppUtils.postShortToastRes(2131887762)
            }

            50359 -> {
                // limit is read only in this branch, where it is the one argument passed along
                // with this message's text.
                val commonMsg = i_2.j(2131888576, "getString(...)")
                AppUtils.postShortToast(i_2.t(arrayOf<Any>(limit), 1, commonMsg, "format(...)"))
            }

            50360 -> {
                AppUtils.postShortToastRes(2131888577)
            }

            30238 -> {
                AppUtils.postShortToastRes(2131887754)
            }

            50618 -> {
                AppUtils.postShortToastRes(2131888578)
            }

            else -> {
                ErrorHandler.toastResult(result)
            }
        }
        callback.onError(resultCode)
    } else {
        // Non-Failure errors are toasted generically, and their code comes from code() rather than
        // from the code property.
        ErrorHandler.toastResult(result)
        LogUtil.logError("StoreMyPropsViewModel", "useCard failed. $result")
        callback.onError(result.code())
    }
}
