/*
 * Declares the Retrofit calls for JaltaRex: reading and changing its status in a room, and listing
 * and buying privileges. Every method is a suspend POST, so callers run it inside a coroutine;
 * bodies are wrapped in BaseRequest, or BaseRequestEmpty when there are no fields, and replies
 * arrive in BaseResponse.
 */
package com.telvilia.chatroom.repository.jaltarex

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.jaltarex.proto.BuyJaltaRexPrivilegeReq
import com.telvilia.chatroom.repository.jaltarex.proto.BuyJaltaRexPrivilegeResult
import com.telvilia.chatroom.repository.jaltarex.proto.ChangeJaltaRexStatusReq
import com.telvilia.chatroom.repository.jaltarex.proto.GetJaltaRexStatusResult
import com.telvilia.chatroom.repository.jaltarex.proto.GetSystemPrivilegeListReq
import com.telvilia.chatroom.repository.jaltarex.proto.GetSystemPrivilegeResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface JaltaRexService {
    @POST("broadcast/room/getJaltaRexStatus")
    suspend fun getJaltaRexStatus(@Body req: BaseRequestEmpty): BaseResponse<GetJaltaRexStatusResult>

    /**
     * The eventType in the body takes ChangeJaltaRexStatusReq.TYPE_USE or TYPE_CANCEL.
     */
    @POST("broadcast/room/changeJaltaRexStatus")
    suspend fun changeJaltaRexStatus(@Body req: BaseRequest<ChangeJaltaRexStatusReq>): BaseResponse<BooleanResult>

    /**
     * The request's privilegeType picks which privileges come back.
     */
    @POST("payment/privilege/getSystemPrivilegeList")
    suspend fun getJaltaRexPrivilegeList(@Body req: BaseRequest<GetSystemPrivilegeListReq>): BaseResponse<GetSystemPrivilegeResult>

    @POST("payment/privilege/buyPrivilege")
    suspend fun buyJaltaRexPrivilege(@Body req: BaseRequest<BuyJaltaRexPrivilegeReq>): BaseResponse<BuyJaltaRexPrivilegeResult>
}
