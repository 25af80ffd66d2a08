package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.CheckChangBindSmsForOldMobileReq

// 校验旧手机的换绑短信
suspend fun checkChangeBindSmsOldMobileCoroutine(request: BaseRequest<CheckChangBindSmsForOldMobileReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .checkChangBindSmsForOldMobile(request)
