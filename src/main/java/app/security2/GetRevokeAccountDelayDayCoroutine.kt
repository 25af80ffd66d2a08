package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequestEmpty

// 获取申请注销后的延迟天数
suspend fun getRevokeAccountDelayDayCoroutine(request: BaseRequestEmpty) =
    ServiceFactory.createService(SecurityService::class.java)
        .getRevokeAccountDelayDay(request)
