package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.BindMobileAuthReq

// 请求绑定手机
suspend fun bindMobileAuthCoroutine(request: BaseRequest<BindMobileAuthReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .bindMobileAuth(request)
