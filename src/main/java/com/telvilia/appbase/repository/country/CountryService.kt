/*
 * Declares the country endpoints as Retrofit suspend functions, so each call must run inside a
 * coroutine. Every method is a POST whose body is a BaseRequest or BaseRequestEmpty, and every
 * reply comes back wrapped in BaseResponse. The list calls return country collections, while
 * getApplyUpdateCountryInfo and applyUpdateCountry read and submit a pending change of the user's
 * country.
 */
package com.telvilia.appbase.repository.country

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.country.model.ApplyUpdateCountryReq
import com.telvilia.appbase.repository.country.model.CountryListResult
import com.telvilia.appbase.repository.country.model.GetApplyUpdateCountryInfoResult
import com.telvilia.appbase.repository.country.model.GetRecCountryListReq
import com.telvilia.appbase.repository.country.model.GetRecCountryListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface CountryService {

    /**
     * The paths are relative, so they resolve against the Retrofit instance's base URL.
     */
    @POST("user/country/list")
    suspend fun getCountryList(@Body request: BaseRequestEmpty): BaseResponse<CountryListResult>

    /**
     * Shares CountryListResult with getCountryList; only the path differs.
     */
    @POST("user/country/hotList")
    suspend fun getHotCountryList(@Body request: BaseRequestEmpty): BaseResponse<CountryListResult>

    /**
     * 获取 后台 关联的 支持国家 列表
     */
    @POST("user/country/getRecommendCountryListByUserLanguage")
    suspend fun getRecommendCountryListByUserLanguage(@Body request: BaseRequest<GetRecCountryListReq>): BaseResponse<GetRecCountryListResult>

    /**
     * 获取申请修改后的国家信息
     */
    @POST("user/userinfo/getApplyUpdateCountryInfo")
    suspend fun getApplyUpdateCountryInfo(@Body request: BaseRequestEmpty): BaseResponse<GetApplyUpdateCountryInfoResult>

    /**
     * 申请修改国家
     */
    @POST("user/userinfo/applyUpdateCountry")
    suspend fun applyUpdateCountry(@Body request: BaseRequest<ApplyUpdateCountryReq>): BaseResponse<BooleanResult>

}
