package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequestEmpty

// 获取Web Token
suspend fun getWebTokenCoroutine(request: BaseRequestEmpty) =
    ServiceFactory.createService(SecurityService::class.java)
        .getWebToken(request)
