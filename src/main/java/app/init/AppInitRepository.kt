/*
 * Requests the app initialization config from the network service and keeps the last successful
 * payload in a shared field, so later readers need no second request. Failed results go back to
 * the caller and leave the cached value untouched.
 */
package app.init

import app.net.error.ApiSuccess
import app.net.error.ApiResult
import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.o
import com.telvilia.appbase.repository.appinit.AppInitService
import com.telvilia.appbase.repository.appinit.proto.GetAppInitConfigResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

/**
 * App 初始化配置仓库
 * 负责调接口 + 缓存结果
 */
object AppInitRepository {
    /**
     * Volatile so a value written after a fetch on one thread is seen by readers on other threads.
     */
    @Volatile
    var cachedConfig: GetAppInitConfigResult? = null

    suspend fun fetchConfig(): ApiResult<GetAppInitConfigResult> {
        val userEnv = UserEnvProvider.getUserEnv()
        val request = BaseRequestEmpty(userEnv = userEnv)
        val result = Dispatchers.IO.o("appInitGetConfig") {
            ServiceFactory.createService(AppInitService::class.java).getConfig(request)
        }
        // Only a success replaces the cache, and its data may be null, which then clears it.
        if (result is ApiSuccess<*>) {
            cachedConfig = result.data as GetAppInitConfigResult?
        }
        return result
    }
}
