package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequestEmpty

// 获取拆分后的手机号
suspend fun getSplitPhoneNumberCoroutine(request: BaseRequestEmpty) =
    ServiceFactory.createService(SecurityService::class.java)
        .getSplitPhoneNumber(request)
