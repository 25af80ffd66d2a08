/*
 * Loads user config info from UserConfigService with a freshly built BaseRequestEmpty. Unlike the
 * game fetches, it takes no argument, and its declared return type is non-null.
 */
package app.userconfig

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.appbase.repository.userconfig.UserConfigService
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.userconfig.ptoto.GetUserConfigInfoResult

suspend fun userConfigInfoFetch(): BaseResponse<GetUserConfigInfoResult> {
    val service = ServiceFactory.createService(UserConfigService::class.java)
    return service.getUserConfigInfo(BaseRequestEmpty())
}
