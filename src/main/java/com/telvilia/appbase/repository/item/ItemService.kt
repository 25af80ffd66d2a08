/*
 * Declares the item endpoints of a Retrofit service: each suspend function POSTs a
 * BaseRequest-wrapped payload to a path under payment/item and suspends until the server returns a
 * BaseResponse holding the typed result. Reads (owned items, catalogue, use limits) and writes
 * (buy, use, send) share this one wrapper scheme, so callers unwrap every result the same way.
 */
package com.telvilia.appbase.repository.item

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.item.proto.BuyItemReq
import com.telvilia.appbase.repository.item.proto.GetItemReq
import com.telvilia.appbase.repository.item.proto.GetItemResult
import com.telvilia.appbase.repository.item.proto.GetUserItemResult
import com.telvilia.appbase.repository.item.proto.GetUserItemUseLimitReq
import com.telvilia.appbase.repository.item.proto.GetUserItemUseLimitResult
import com.telvilia.appbase.repository.item.proto.SendItemToUserReq
import com.telvilia.appbase.repository.item.proto.UseCardReq
import com.telvilia.appbase.repository.item.proto.UseCardResult
import com.telvilia.appbase.repository.item.proto.UseRelationCardReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ItemService {
    /**
     * Takes the same GetItemReq as getItemList, but answers with the user's owned items rather
     * than the item catalogue.
     */
    @POST("payment/item/getUserItems")
    suspend fun getUserItems(
        @Body baseReq: BaseRequest<GetItemReq>
    ): BaseResponse<GetUserItemResult>

    @POST("payment/item/getItemList")
    suspend fun getItemList(
        @Body baseReq: BaseRequest<GetItemReq>
    ): BaseResponse<GetItemResult>

    @POST("payment/item/getUserItemUseLimit")
    suspend fun getUserItemUseLimit(
        @Body baseReq: BaseRequest<GetUserItemUseLimitReq>
    ): BaseResponse<GetUserItemUseLimitResult>

    /**
     * Reports success only as a BooleanResult, and BuyItemReq carries a receiverId, so the buyer
     * and the recipient can differ.
     */
    @POST("payment/item/buyItem")
    suspend fun buyItem(
        @Body baseReq: BaseRequest<BuyItemReq>
    ): BaseResponse<BooleanResult>

    @POST("payment/item/useCard")
    suspend fun useCard(
        @Body baseReq: BaseRequest<UseCardReq>
    ): BaseResponse<UseCardResult>

    /**
     * SendItemToUserReq.type picks how itemId is read: 0 means a sysItemId, 1 a userSubItemId.
     */
    @POST("payment/item/sendItemToUser")
    suspend fun sendItemToUser(
        @Body baseReq: BaseRequest<SendItemToUserReq>
    ): BaseResponse<BooleanResult>

    @Deprecated("useless")
    @POST("payment/item/useRelationCard")
    suspend fun useRelationCard(
        @Body baseReq: BaseRequest<UseRelationCardReq>
    ): BaseResponse<BooleanResult>

    /**
     * Takes no payload beyond the empty wrapper, unlike the other write calls.
     */
    @POST("payment/item/useSlotCard")
    suspend fun useSlotCard(
        @Body baseReq: BaseRequestEmpty
    ): BaseResponse<BooleanResult>
}
