/*
 * Sends a user-info change with mascotId in its third slot and the other fields null. It reports
 * onSuccess, onError with a Failure's code, or onError(null) for any other result to the callback,
 * and invoke must run inside a coroutine.
 */
package app.profile.adapters

import app.net.error.ApiSuccess
import app.net.error.Failure
import com.telvilia.net.request.entity.SimpleResultCallback as UserUpdateCallback
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import component.AppComponentProvider

class UserStringUpdateCoroutine(private val mascotId: String, private val callback: UserUpdateCallback) {
    suspend fun invoke() {
        val result = AppComponentProvider.userRepository().updateUserInfo(UserInfoModifyReq(null, null, mascotId), false, null)
        when (result) {
            is ApiSuccess -> callback.onSuccess()
            is Failure -> callback.onError(result.code)
            else -> callback.onError(null)
        }
    }
}
