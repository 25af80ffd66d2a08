package callbacks

import account.bind.ChangePhoneOrEmailInfoFragment
import app.dispatch.NestedBitSet
import com.telvilia.net.request.entity.FollowResultCallback

/**
 * Result of the change-phone email check of the signed-out user [userId] (page type 6), in the
 * success/failure form the check reports. It hands both outcomes to the app's result callback of
 * that page (NestedBitSet of [kind] with [userId] and [fragment]): the loading goes away and, on
 * success, the new-phone page opens for the same user.
 */
class UserIdCallback(
    fragment: ChangePhoneOrEmailInfoFragment,
    userId: Long,
    kind: Int,
) : FollowResultCallback {

    private val result = NestedBitSet(userId, kind, fragment)

    override fun onSuccess() = result.onSuccess()

    override fun onFailure(code: Int?) = result.onError(code)
}
