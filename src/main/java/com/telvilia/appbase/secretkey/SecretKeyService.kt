/*
 * Retrofit interface with one suspend POST call that sends a wrapped GetKSFileDecryptKeyReq and
 * returns a wrapped GetKSFileDecryptKeyResult.
 */
package com.telvilia.appbase.secretkey

import com.telvilia.appbase.secretkey.proto.GetKSFileDecryptKeyReq
import com.telvilia.appbase.secretkey.proto.GetKSFileDecryptKeyResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SecretKeyService {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL, and the
     * nullable return must be checked by callers.
     */
    @POST("auth/secretKey/getKsFileDecryptKey")
    suspend fun getKSFileDecryptKey(
        @Body baseRequest: BaseRequest<GetKSFileDecryptKeyReq>
    ): BaseResponse<GetKSFileDecryptKeyResult>?

}
