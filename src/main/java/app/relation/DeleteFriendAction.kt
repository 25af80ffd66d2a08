/*
 * Deletes the friendship with the model's user and, on success, posts a FriendRelationResult to
 * that model's relation live data. The class is itself a suspend function type over
 * CoroutineScope, so it can be launched directly. That entry ignores the scope and calls the
 * no-argument invoke.
 */
package app.relation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.friend.proto.FriendRelationResult
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.net.request.entity.BaseRequest
import friendapi.FriendService
import kotlinx.coroutines.Dispatchers
import app.misc2.AppHub

class DeleteFriendAction(
    private val model: UserRelationModel,
    private val callback: AppHub
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(model: UserRelationModel, callback: AppHub, completion: Continuation<*>?) : this(model, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }


    suspend operator fun invoke() {
        // A model with no uid yet makes the call return before any request is built.
        val toUid = model.userId ?: return
        val request = BaseRequest(FriendReq(null, toUid))
        val result: ApiResult<*> = b_2.o(Dispatchers.IO, "delete") {
            FriendService.delete(request)
        }
        // relationResultLiveData observers also see this value, because both properties name one
        // instance.
        if (result is ApiSuccess) {
            model.relationLiveData.postValue(FriendRelationResult("0", true))
        } else {
            a_2.l(result, "deleteFriend failed: ", "UserFriendRelationModel")
        }
    }

}
