/*
 * Declares Retrofit POST endpoints for country host URLs, weighted host URLs, weighted CDN URLs
 * and app config key-value pairs. Each suspend method sends its request inside a BaseRequest as
 * the body. Each returns a BaseResponse around the matching result type. Both host URL calls share
 * GetCountryHostUrlsReq, so editing that class changes both request bodies. Every return type is
 * nullable, so callers must handle a null response.
 */
package com.telvilia.appbase.repository.config

import com.telvilia.appbase.repository.config.proto.GetAppConfigReq
import com.telvilia.appbase.repository.config.proto.GetAppConfigResult
import com.telvilia.appbase.repository.config.proto.GetCDNHostUrlsWithWeightReq
import com.telvilia.appbase.repository.config.proto.GetCDNHostUrlsWithWeightResult
import com.telvilia.appbase.repository.config.proto.GetCountryHostUrlsReq
import com.telvilia.appbase.repository.config.proto.GetCountryHostUrlsResult
import com.telvilia.appbase.repository.config.proto.GetCountryHostUrlsWithWeightResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ConfigService {
    @POST("user/country/getCountryHostUrls")
    suspend fun getCountryHostUrls(
        @Body req: BaseRequest<GetCountryHostUrlsReq>
    ): BaseResponse<GetCountryHostUrlsResult>?

    @POST("user/country/getCountryHostUrlsWithWeight")
    suspend fun getCountryHostUrlsWithWeight(
        @Body req: BaseRequest<GetCountryHostUrlsReq>
    ): BaseResponse<GetCountryHostUrlsWithWeightResult>?

    @POST("user/country/getCountryCdnUrlsWithWeight")
    suspend fun getCountryCdnUrlsWithWeight(
        @Body req: BaseRequest<GetCDNHostUrlsWithWeightReq>
    ): BaseResponse<GetCDNHostUrlsWithWeightResult>?

    @POST("auth/config/get")
    suspend fun get(
        @Body req: BaseRequest<GetAppConfigReq>
    ): BaseResponse<GetAppConfigResult>?
}
