package com.telvilia.chatroom.repository.related.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 獲取關聯房間 請求協議
 */
class GetRelatedRoomsReq : INetEntity
