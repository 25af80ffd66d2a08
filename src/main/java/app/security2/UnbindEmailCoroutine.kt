package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.BindMobileReq

// 解绑邮箱
suspend fun unbindEmailCoroutine(request: BaseRequest<BindMobileReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .unBindEmail(request)
