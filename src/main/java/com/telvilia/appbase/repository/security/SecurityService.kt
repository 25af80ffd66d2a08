/*
 * Retrofit API for account security: binding and unbinding email, binding and changing a mobile,
 * reading bind info, auth types, the revoke delay, a split phone number and a web token, revoking
 * the account, and updating passwords. Every call is a suspend POST under auth/security/, resolved
 * against the Retrofit instance's base URL. The argument is serialized as the request body, and
 * the reply is decoded into a BaseResponse of the named result type. Calls with no parameters of
 * their own still send a BaseRequestEmpty body.
 */
package com.telvilia.appbase.repository.security

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.security.proto.BindMobileAuthReq
import com.telvilia.appbase.repository.security.proto.BindMobileAuthResult
import com.telvilia.appbase.repository.security.proto.BindMobileReq
import com.telvilia.appbase.repository.security.proto.ChangeBindMobileReq
import com.telvilia.appbase.repository.security.proto.CheckChangBindSmsForOldMobileReq
import com.telvilia.appbase.repository.security.proto.GetAccountBindInfoResult
import com.telvilia.appbase.repository.security.proto.GetAuthTypesResult
import com.telvilia.appbase.repository.security.proto.GetRevokeAccountDelayDayResult
import com.telvilia.appbase.repository.security.proto.GetSplitPhoneNumberResult
import com.telvilia.appbase.repository.security.proto.GetWebTokenResult
import com.telvilia.appbase.repository.security.proto.RevokeAccountReq
import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq
import com.telvilia.appbase.repository.security.proto.UpdatePasswordResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Under Retrofit's suspend support, a non-2xx HTTP status throws HttpException from the call
 * instead of returning a BaseResponse, so callers must catch it as well as checking the response.
 */
interface SecurityService {
    /**
     * Uses the same BindMobileReq body type as unBindEmail; the two differ only by path.
     */
    @POST("auth/security/bindEmail")
    suspend fun bindEmail(@Body request: BaseRequest<BindMobileReq>): BaseResponse<BooleanResult>

    /**
     * The only call here that returns a BindMobileAuthResult instead of a plain BooleanResult.
     */
    @POST("auth/security/bindMobileAuth")
    suspend fun bindMobileAuth(@Body request: BaseRequest<BindMobileAuthReq>): BaseResponse<BindMobileAuthResult>

    @POST("auth/security/changeBindMobile")
    suspend fun changeBindMobile(@Body request: BaseRequest<ChangeBindMobileReq>): BaseResponse<BooleanResult>

    @POST("auth/security/checkChangBindSmsForOldMobile")
    suspend fun checkChangBindSmsForOldMobile(@Body request: BaseRequest<CheckChangBindSmsForOldMobileReq>): BaseResponse<BooleanResult>

    /**
     * One of five reads here that take a BaseRequestEmpty; the others are getAuthTypes,
     * getRevokeAccountDelayDay, getSplitPhoneNumber and getWebToken.
     */
    @POST("auth/security/getAccountBindInfo")
    suspend fun getAccountBindInfo(@Body request: BaseRequestEmpty): BaseResponse<GetAccountBindInfoResult>

    @POST("auth/security/getAuthTypes")
    suspend fun getAuthTypes(@Body request: BaseRequestEmpty): BaseResponse<GetAuthTypesResult>

    @POST("auth/security/getRevokeAccountDelayDay")
    suspend fun getRevokeAccountDelayDay(@Body request: BaseRequestEmpty): BaseResponse<GetRevokeAccountDelayDayResult>

    @POST("auth/security/getSplitPhoneNumber")
    suspend fun getSplitPhoneNumber(@Body request: BaseRequestEmpty): BaseResponse<GetSplitPhoneNumberResult>

    @POST("auth/security/getWebToken")
    suspend fun getWebToken(@Body request: BaseRequestEmpty): BaseResponse<GetWebTokenResult>

    /**
     * Gives only a BooleanResult; the delay for revoking is read separately through
     * getRevokeAccountDelayDay.
     */
    @POST("auth/security/revokeAccount")
    suspend fun revokeAccount(@Body request: BaseRequest<RevokeAccountReq>): BaseResponse<BooleanResult>

    @POST("auth/security/unBindEmail")
    suspend fun unBindEmail(@Body request: BaseRequest<BindMobileReq>): BaseResponse<BooleanResult>

    /**
     * Shares UpdatePasswordReq and UpdatePasswordResult with updatePasswordByForgetByUser, so only
     * the path tells the server which of the two flows is meant.
     */
    @POST("auth/security/updatePassword")
    suspend fun updatePassword(@Body request: BaseRequest<UpdatePasswordReq>): BaseResponse<UpdatePasswordResult>

    @POST("auth/security/updatePasswordByForgetByUser")
    suspend fun updatePasswordByForgetByUser(@Body request: BaseRequest<UpdatePasswordReq>): BaseResponse<UpdatePasswordResult>
}
