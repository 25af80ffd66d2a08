/*
 * Implements a no-argument suspend function type, so an instance can be passed wherever such a
 * call returning a nullable response is expected. Each call builds the config service and asks for
 * weighted country host URLs using the stored request.
 */
package app.config3

import app.network.ServiceFactory
import com.telvilia.appbase.repository.config.ConfigService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.config.proto.GetCountryHostUrlsWithWeightResult
import com.telvilia.appbase.repository.config.proto.GetCountryHostUrlsReq

/**
 * 获取国家 Host 地址
 */
internal class CountryHostUrlsFetcher(
    private val request: BaseRequest<GetCountryHostUrlsReq>
) : suspend () -> BaseResponse<GetCountryHostUrlsWithWeightResult>? {
    override suspend operator fun invoke() =
        ServiceFactory.createService(ConfigService::class.java).getCountryHostUrlsWithWeight(request)
}
