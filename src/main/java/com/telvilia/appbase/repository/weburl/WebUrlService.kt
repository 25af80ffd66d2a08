package com.telvilia.appbase.repository.weburl

import com.telvilia.appbase.repository.weburl.proto.GetWebUrlReq
import com.telvilia.appbase.repository.weburl.proto.GetWebUrlResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Name：WebUrlService
 * Des：获取web链接地址的服务
 */
interface WebUrlService {

    /**
     * 每个banner有自己的code,通过code获取对应的banner链接地址
     */
    @POST("user/common/getBannerUrlByBannerCode")
    suspend fun getBannerUrlByBannerCode(
        @Body baseRequest: BaseRequest<GetWebUrlReq>
    ): BaseResponse<GetWebUrlResult>
}
