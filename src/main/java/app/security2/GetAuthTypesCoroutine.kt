package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequestEmpty

// 获取认证类型
suspend fun getAuthTypesCoroutine() =
    ServiceFactory.createService(SecurityService::class.java)
        .getAuthTypes(BaseRequestEmpty())
