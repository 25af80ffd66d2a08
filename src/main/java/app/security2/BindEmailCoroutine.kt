package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.BindMobileReq

// 绑定邮箱
suspend fun bindEmailCoroutine(request: BaseRequest<BindMobileReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .bindEmail(request)
