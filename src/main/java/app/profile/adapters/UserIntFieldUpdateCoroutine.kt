/*
 * Sends a user-info change that carries only genderType in its fourth slot and maps the result to
 * the callback: onSuccess, onError with the failure code, or onError(null). Because it is a plain
 * class, its invoke must be called from a coroutine.
 */
package app.profile.adapters

import app.dispatch.DeleteUserGameCallback
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import component.AppComponentProvider

class UserIntFieldUpdateCoroutine(private val genderType: Int, private val callback: DeleteUserGameCallback) {
    suspend fun invoke() {
        val result = AppComponentProvider.userRepository().updateUserInfo(UserInfoModifyReq(null, null, null, genderType), false, null)
        when (result) {
            is ApiSuccess -> callback.onSuccess()
            is Failure -> callback.onError(result.code)
            else -> callback.onError(null)
        }
    }
}
