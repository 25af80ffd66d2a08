package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest

// 更换绑定手机
suspend fun changeBindMobileCoroutine(request: BaseRequest<ChangeBindMobileReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .changeBindMobile(request)
