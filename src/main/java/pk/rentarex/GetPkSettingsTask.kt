/*
 * Fetches PK settings through a PkService created anew on each call. The response comes back typed
 * as Any?, so the caller must cast it.
 */
package pk.rentarex

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.pk.PkService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.pk.proto.RoomPkSettingReq

/**
 * 获取PK设置
 */
suspend fun getPkSettingsTask(request: BaseRequest<RoomPkSettingReq>): Any? {
    return (ServiceFactory.createService(PkService::class.java) as PkService).getPkSettings(request)
}
