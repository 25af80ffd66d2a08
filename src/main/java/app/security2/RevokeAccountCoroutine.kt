package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.RevokeAccountReq

// 注销账号
suspend fun revokeAccountCoroutine(request: BaseRequest<RevokeAccountReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .revokeAccount(request)
