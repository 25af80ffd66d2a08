/*
 * Sends a friend request for the model's user, or reports an error and shows a toast when that
 * user id is null.
 */
package app.relation

import com.bumptech.glide.load.engine.n_2
import login2.CaptchaResultCallback
import app.util2.AppUtils

/**
 * Sends a friend request to the model's current user under the shared companion lock.
 */
class RequestFriendAction(
    private val model: UserRelationModel,
    private val comment: String?,
    private val friendCount: Int?,
    private val callback: CaptchaResultCallback
) {

    suspend operator fun invoke() {
        // The id is read once, so the wrapper and the locked call both get the same value.
        val toUid = model.userId
        if (toUid != null) {
            val wrapper = n_2(toUid, model, callback, 14)
            UserRelationModel.sLock.withLock(comment, toUid, wrapper, friendCount)
        } else {
            // With no id, no request is sent and the callback gets a null code.
            callback.onError(null as Int?)
            AppUtils.postShortToastRes(2131886886)
        }
    }

}
