/*
 * Each invocation builds the config service and sends the app config request supplied at
 * construction, returning the service call's result.
 */
package app.config3

import app.network.ServiceFactory
import com.telvilia.appbase.repository.config.ConfigService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.config.proto.GetAppConfigReq

/**
 * 获取应用配置
 */
internal class ConfigFetcher(
    private val request: BaseRequest<GetAppConfigReq>
) {
    suspend operator fun invoke() =
        ServiceFactory.createService(ConfigService::class.java).get(request)
}
