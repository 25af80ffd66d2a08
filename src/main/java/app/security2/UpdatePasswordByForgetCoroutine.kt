package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq

// 忘记密码时修改密码
suspend fun updatePasswordByForgetCoroutine(request: BaseRequest<UpdatePasswordReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .updatePasswordByForgetByUser(request)
