/*
 * Declares the Retrofit endpoints for account checks, SMS and email codes, login, masked-email
 * lookup, password reset, login configuration and mobile rebinding. Every method takes a
 * BaseRequest wrapping one request type and returns a BaseResponse wrapping one result type, so
 * callers unwrap the payload themselves. The two auth/security paths are counterparts of
 * same-named auth/account calls: each pair shares its request and result types and differs only in
 * path, so choosing the wrong method sends the call to the wrong prefix. Some payloads are shared
 * across calls, such as GetBingEmailReq for both masked-email lookups.
 */
package com.telvilia.appbase.repository.login

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.login.data.ChangeBindMobileSendSmsReq
import com.telvilia.appbase.repository.login.data.ChangeBindingSendSmsResult
import com.telvilia.appbase.repository.login.data.CheckAccountReq
import com.telvilia.appbase.repository.login.data.CheckAccountResult
import com.telvilia.appbase.repository.login.data.CheckChangeMobileEmailValidateCodeReq
import com.telvilia.appbase.repository.login.data.ForgetPasswordReq
import com.telvilia.appbase.repository.login.data.ForgetPasswordResult
import com.telvilia.appbase.repository.login.data.GetBindEmailResult
import com.telvilia.appbase.repository.login.data.GetBingEmailReq
import com.telvilia.appbase.repository.login.data.GetLoginConfigReq
import com.telvilia.appbase.repository.login.data.GetLoginConfigResult
import com.telvilia.appbase.repository.login.data.GetLoginSmsReq
import com.telvilia.appbase.repository.login.data.GetLoginSmsResult
import com.telvilia.appbase.repository.login.data.LoginReq
import com.telvilia.appbase.repository.login.data.LoginResult
import com.telvilia.appbase.repository.login.data.SendEmailValidateCodeReq
import com.telvilia.appbase.repository.login.data.UpdatePasswordByEmailReq
import com.telvilia.appbase.repository.security.proto.ChangeBindMobileReq
import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq
import com.telvilia.appbase.repository.security.proto.UpdatePasswordResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {
    /**
     * 检查账户是否存在
     */
    @POST("auth/account/checkAccount")
    suspend fun checkAccount(
        @Body request: BaseRequest<CheckAccountReq>
    ): BaseResponse<CheckAccountResult>

    /**
     * Posts a GetLoginSmsReq to auth/account/getAuthSms and returns GetLoginSmsResult. These types
     * differ from those of sendForgetPasswordSms and changeBindMobileSendSms, so the SMS flows
     * cannot share payload objects.
     */
    @POST("auth/account/getAuthSms")
    suspend fun getAuthSms(@Body request: BaseRequest<GetLoginSmsReq>): BaseResponse<GetLoginSmsResult>

    /**
     * Posts the LoginReq and returns LoginResult. Nothing in this interface calls
     * LoginEventListener, so any onLogin notification has to come from the caller after a
     * successful response.
     */
    @POST("auth/account/login")
    suspend fun login(
        @Body request: BaseRequest<LoginReq>
    ): BaseResponse<LoginResult>

    /**
     * 通过手机号获取绑定的邮箱
     */
    @POST("auth/account/getMaskEmailByMobile")
    suspend fun getMaskEmailByMobile(@Body request: BaseRequest<GetBingEmailReq>): BaseResponse<GetBindEmailResult>

    /**
     * 通过shortId 获取绑定的邮箱
     */
    @POST("auth/account/getMaskEmailByShortId")
    suspend fun getMaskEmailByShortId(@Body request: BaseRequest<GetBingEmailReq>): BaseResponse<GetBindEmailResult>

    /**
     * 通过邮箱验证码更新密码
     */
    @POST("auth/account/updatePasswordByEmail")
    suspend fun updatePasswordByEmail(@Body request: BaseRequest<UpdatePasswordByEmailReq>): BaseResponse<UpdatePasswordResult>

    /**
     * 未登录发送邮箱验证码
     */
    @POST("auth/account/sendEmailValidateCode")
    suspend fun sendEmailValidateCodeNotLogin(@Body request: BaseRequest<SendEmailValidateCodeReq>): BaseResponse<BooleanResult>

    /**
     * 忘记密码发送验证码
     */
    @POST("auth/account/sendForgetPasswordSms")
    suspend fun sendForgetPasswordSms(@Body request: BaseRequest<ForgetPasswordReq>): BaseResponse<ForgetPasswordResult>

    /**
     * 忘记密码更新密码
     */
    @POST("auth/account/updatePasswordByForget")
    suspend fun updatePasswordByForget(@Body request: BaseRequest<UpdatePasswordReq>): BaseResponse<UpdatePasswordResult>

    /**
     * 获取登录配置
     */
    @POST("auth/account/getLoginConfig")
    suspend fun getLoginConfig(@Body request: BaseRequest<GetLoginConfigReq>): BaseResponse<GetLoginConfigResult>

    /**
     * 已登录发送邮箱验证码
     */
    @POST("auth/security/sendEmailValidateCode")
    suspend fun sendEmailValidateCodeHasLogin(@Body request: BaseRequest<SendEmailValidateCodeReq>): BaseResponse<BooleanResult>

    /**
     * 校验邮箱换绑手机号验证码
     */
    @POST("auth/account/checkChangeMobileEmailValidateCode")
    suspend fun checkChangeMobileEmailValidateCode(@Body request: BaseRequest<CheckChangeMobileEmailValidateCodeReq>): BaseResponse<BooleanResult>

    /**
     * 已登录换绑手机号发送验证码
     */
    @POST("auth/security/changeBindMobileSendSms")
    suspend fun changeBindMobileSendSms(@Body request: BaseRequest<ChangeBindMobileSendSmsReq>): BaseResponse<ChangeBindingSendSmsResult>

    /**
     * 未登录换绑手机号发送验证码
     */
    @POST("auth/account/changeBindMobileSendSms")
    suspend fun changeBindMobileSendSmsNotLogin(@Body request: BaseRequest<ChangeBindMobileSendSmsReq>): BaseResponse<ChangeBindingSendSmsResult>

    /**
     * 通过邮箱换绑手机号
     */
    @POST("auth/account/changeBindMobileByEmail")
    suspend fun changeBindMobileByEmail(@Body request: BaseRequest<ChangeBindMobileReq>): BaseResponse<BooleanResult>
}
