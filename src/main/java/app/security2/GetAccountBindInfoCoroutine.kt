package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequestEmpty

// 获取绑定信息
suspend fun getAccountBindInfoCoroutine(request: BaseRequestEmpty) =
    ServiceFactory.createService(SecurityService::class.java)
        .getAccountBindInfo(request)
