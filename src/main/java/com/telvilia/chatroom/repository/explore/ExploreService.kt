/*
 * Retrofit endpoints for the explore feature. Each suspend call posts its payload wrapped in
 * BaseRequest and returns a nullable BaseResponse. One call fetches the explore country regions,
 * and the other fetches the region config.
 */
package com.telvilia.chatroom.repository.explore

import com.telvilia.chatroom.repository.explore.proto.ExploreCountryRegionReq
import com.telvilia.chatroom.repository.explore.proto.ExploreCountryRegionResult
import com.telvilia.chatroom.repository.explore.proto.GetRegionConfigReq
import com.telvilia.chatroom.repository.explore.proto.GetRegionConfigResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ExploreService {

    /**
     * Sends the field-less request and gets back the country regions and the explore display flag.
     */
    @POST("broadcast/explore/info")
    suspend fun getExploreInfo(@Body request: BaseRequest<ExploreCountryRegionReq>): BaseResponse<ExploreCountryRegionResult>?

    @POST("broadcast/explore/getRegionConfig")
    suspend fun getRegionConfig(@Body request: BaseRequest<GetRegionConfigReq>): BaseResponse<GetRegionConfigResult>?

}
