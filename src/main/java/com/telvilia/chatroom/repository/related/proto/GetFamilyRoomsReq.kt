package com.telvilia.chatroom.repository.related.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 獲取家族房間 請求協議
 */
class GetFamilyRoomsReq(val familyId: Long) : INetEntity
