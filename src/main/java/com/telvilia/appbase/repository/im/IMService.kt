/*
 * Declares two Retrofit POST calls to IM endpoints: getSig sends an empty body, and
 * topConversation sends a TopConversationReq to pin or unpin a conversation.
 */
package com.telvilia.appbase.repository.im

import com.telvilia.appbase.repository.im.proto.GetIMUserSigResult
import com.telvilia.appbase.repository.im.proto.TopConversationReq
import com.telvilia.appbase.repository.im.proto.TopConversationResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both methods are suspend, so they must be called from a coroutine; only getSig declares a
 * nullable payload inside its BaseResponse.
 */
interface IMService {

    /**
     * get im user sig
     */
    @POST("broadcast/im/getSig")
    suspend fun getSig(
        @Body
        request: BaseRequestEmpty
    ): BaseResponse<GetIMUserSigResult?>

    /**
     * top conversation
     */
    @POST("broadcast/im/topConversation")
    suspend fun topConversation(
        @Body
        request: BaseRequest<TopConversationReq>
    ): BaseResponse<TopConversationResult>
}
