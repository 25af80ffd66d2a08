/*
 * Checks whether the user may apply as an agent and, if so, reveals the apply item in the owner's
 * settings view. Only users whose mark matches the coin-agency tier trigger the repository call;
 * everyone else gets null and the view is left alone. A success with canApplyAgent true shows the
 * item and its divider line, then attaches a click callback that carries the result.
 */
package app.ui.agent

import android.view.View
import app.view.ViewUtils
import listeners.CallbackDispatcher as IndexedClickCallback
import component.AppComponentProvider
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import usertier.UserTier
import com.telvilia.appbase.repository.user.proto.GetApplyAgentPermissionResult
import com.telvilia.appbase.repository.user.proto.UserDto

class LoadAgentPermissionCoroutine(val userDto: UserDto, val owner: SubSettingFragment) {

    suspend fun invokeSuspend(): Any? {
        val result = requestApplyPermission()
        // A null, failed or false result leaves visibility untouched; success data is assumed to
        // be a GetApplyAgentPermissionResult.
        if (result != null && result is ApiSuccess<*> && (result.data as GetApplyAgentPermissionResult).canApplyAgent) {
            val settingBinding = owner.binding
            // If the owner has no binding by the time the request returns, the result is dropped.
            if (settingBinding != null) {
                val itemAgentApply = settingBinding.itemAgentApply
                itemAgentApply.visibility = View.VISIBLE
                settingBinding.lineAgentApply.visibility = View.VISIBLE
                ViewUtils.setOnSafeClickListener(itemAgentApply, IndexedClickCallback(owner, 16, result))
            }
        }
        return Unit
    }

    // Only coin agencies query the apply-agent permission.
    private suspend fun requestApplyPermission(): ApiResult<GetApplyAgentPermissionResult>? {
        if (UserTier.CoinAgency.matches(userDto.mark)) {
            val repository = AppComponentProvider.userRepository()
            return repository.getApplyAgentPermissionAgent()
        }
        else {
            return null
        }
    }

}
