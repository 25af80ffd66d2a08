package Uf

import app.item.suspend.sendItemToUser
import app.net.error.ApiSuccess
import app.util2.AppUtils
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.proto.SendItemToUserReq
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Launchable send of one owned prop [prop] to the user [receiverId] (type 0: an attribute prop,
 * sent by its prop id); [callback] hears the outcome once.
 */
class SendPropToUserCoroutine(
    private val prop: UserPropItem,
    private val receiverId: Long,
    private val callback: SimpleResultCallback,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(prop: UserPropItem, receiverId: Long, callback: SimpleResultCallback, completion: Continuation<*>?) :
        this(prop, receiverId, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if propId or id is null, before any request is made.
        val request = BaseRequest(SendItemToUserReq(prop.propId!!, receiverId, 0, prop.id!!))
        when (val result = b_2.o(Dispatchers.IO, "sendItemToUser") { sendItemToUser(request) }) {
            is ApiSuccess -> {
                AppUtils.postShortToastRes(R.string._sentSuccessfully)
                callback.onSuccess()
            }
            else -> {
                ErrorHandler.toastResult(result)
                callback.onError(result.code())
            }
        }
    }
}
