/*
 * Implements a no-argument suspend function type, so an instance can be passed wherever such a
 * call returning a nullable response is expected. Each call builds the config service and asks for
 * weighted country CDN URLs using the stored request.
 */
package app.config3

import app.network.ServiceFactory
import com.telvilia.appbase.repository.config.ConfigService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.config.proto.GetCDNHostUrlsWithWeightResult
import com.telvilia.appbase.repository.config.proto.GetCDNHostUrlsWithWeightReq

/**
 * 获取国家 CDN 地址
 */
internal class CountryCdnUrlsFetcher(
    private val request: BaseRequest<GetCDNHostUrlsWithWeightReq>
) : suspend () -> BaseResponse<GetCDNHostUrlsWithWeightResult>? {
    override suspend operator fun invoke() =
        ServiceFactory.createService(ConfigService::class.java).getCountryCdnUrlsWithWeight(request)
}
