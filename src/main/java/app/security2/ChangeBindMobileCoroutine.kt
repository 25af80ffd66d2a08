package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.ChangeBindMobileReq

// 更换绑定手机
suspend fun changeBindMobileCoroutine(request: BaseRequest<ChangeBindMobileReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .changeBindMobile(request)
