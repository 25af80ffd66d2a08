/*
 * Checks, hashes and submits password changes, and fetches the delay in days for account
 * revocation. Both update paths follow one order: validatePassword first, returning its Failure
 * unchanged, then encryptPassword, then a BaseRequest wrapping UpdatePasswordReq handed to b_2.o
 * with Dispatchers.IO and a label, whose result is returned as is. The revocation lookup also goes
 * through b_2.o and turns any non-success into a default of 30.
 */
package app.security2

import app.net.error.ApiResult

import android.text.TextUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.GetRevokeAccountDelayDayResult
import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq
import com.telvilia.appbase.repository.security.proto.UpdatePasswordResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.util2.AppUtils

object SecurityRepository {

    private val TAG = "SecurityRepository"

    /**
     * 校验密码（不能为空，长度至少 6 位）
     */
    fun validatePassword(newPassword: String): ApiResult<*> {
        if (TextUtils.isEmpty(newPassword)) {
            LogUtil.warn(TAG, "updatePassword password can't be empty")
            return Failure(-1, Throwable("password can't be empty"))
        }
        if (newPassword.length < 6) {
            LogUtil.warn(
                TAG,
                "updatePassword password's length must at least 6, cur is:${newPassword.length}"
            )
            return Failure(
                120001,
                Throwable("updatePassword password's length must at least 6, cur is:${newPassword.length}")
            )
        }
        return ApiSuccess(UpdatePasswordResult(false))
    }

    /**
     * 密码加密
     */
    fun encryptPassword(password: String): String {
        // Prefixes the password with a fixed string and returns AppUtils.md5Hex of the result;
        // updatePassword treats an empty return as failure.
        return AppUtils.md5Hex("PASSWORD_SALT_PLACEHOLDER$password")
    }

    /**
     * 更新密码
     * @param oldPassword 老密码，可空
     * @param newPassword 新密码
     */
    suspend fun updatePassword(oldPassword: String?, newPassword: String): Any {
        (validatePassword(newPassword) as? Failure)?.apply {
            return this
        }
        val newPasswordEncrypted = encryptPassword(newPassword)
        // A null old password stays null and is sent as null; an empty one returns Failure -1
        // straight from updatePassword, since let is inline.
        val oldPasswordEncrypted = oldPassword?.let {
            if (TextUtils.isEmpty(it)) {
                LogUtil.warn(TAG, "updatePassword password can't be empty")
                return Failure(-1, Throwable("password can't be empty"))
            }
            encryptPassword(it)
        }

        // Catches an empty hash; TextUtils.isEmpty also counts null, so the oldPassword check
        // keeps a null old password from failing here.
        if ((oldPassword != null && TextUtils.isEmpty(oldPasswordEncrypted)) ||
            TextUtils.isEmpty(newPasswordEncrypted)
        ) {
            LogUtil.warn(
                TAG,
                "updatePassword md5 encrypted failed. md5 empty"
            )
            return Failure(-1, Throwable("updatePassword md5 encrypted failed. md5 empty"))
        }
        LogUtil.debug(TAG, "updatePassword send request")
        val request = BaseRequest(UpdatePasswordReq(null, oldPasswordEncrypted, newPasswordEncrypted, null))
        return b_2.o(Dispatchers.IO, "updatePassword") {
            updatePasswordCoroutine(request)
        }
    }

    /**
     * 请求注销账号提交后延迟天数
     */
    suspend fun getRevokeAccountDelayDay(): Int {
        val request = BaseRequestEmpty()
        return when (val updatePassword = b_2.o(
            Dispatchers.IO,
            "getRevokeAccountDelayDay"
        ) {
            getRevokeAccountDelayDayCoroutine(request)
        }) {
            is ApiSuccess<*> -> {
                // The data is cast to GetRevokeAccountDelayDayResult; a zero or negative delayDay
                // falls back to 30, so 0 gives 30 and 14 gives 14.
                val requestInt =
                    (updatePassword.data as GetRevokeAccountDelayDayResult).delayDay
                if (requestInt > 0) requestInt else 30
            }

            else -> {
                // Any non-success result is logged and replaced by 30.
                LogUtil.error(
                    TAG,
                    "getRevokeAccountDelayDay error: $updatePassword"
                )
                30
            }
        }
    }

    /**
     * 忘记密码后重置密码
     */
    suspend fun resetPasswordByForget(
        newPassword: String,
        extraData: String,
        phone: String?
    ): Any {
        (validatePassword(newPassword) as? Failure)?.apply {
            return this
        }
        val newPasswordEncrypted = encryptPassword(newPassword)
        // No old password is sent; extraData fills the fourth field, and the user env is the
        // provider's with account set to phone, or null when the provider has none.
        val request = BaseRequest(
            UpdatePasswordReq(null, null, newPasswordEncrypted, extraData),
            userEnv = UserEnvProvider.getUserEnv()?.copy(account = phone)
        )
        return b_2.o(Dispatchers.IO, "updatePasswordByForgetByUser") {
            updatePasswordByForgetCoroutine(request)
        }
    }
}
