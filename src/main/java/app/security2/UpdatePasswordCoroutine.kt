package app.security2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.security.SecurityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.security.proto.UpdatePasswordReq

// 修改密码
suspend fun updatePasswordCoroutine(request: BaseRequest<UpdatePasswordReq>) =
    ServiceFactory.createService(SecurityService::class.java)
        .updatePassword(request)
