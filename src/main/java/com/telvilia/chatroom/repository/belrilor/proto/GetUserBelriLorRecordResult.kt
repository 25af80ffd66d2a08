package com.telvilia.chatroom.repository.belrilor.proto

import com.telvilia.net.request.entity.INetEntity

/** One page of lucky gift records; null or empty when there are no more. */
data class GetUserBelriLorRecordResult(
    val userBelriLorList: List<UserBelriLorRecord>?,
) : INetEntity
