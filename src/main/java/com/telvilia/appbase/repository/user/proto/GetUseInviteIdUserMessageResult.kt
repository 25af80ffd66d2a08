/*
 * Holds a nullable list of InviteesOnlineNotifyEvent entries as a network entity.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUseInviteIdUserMessageResult(val userUseInviteIdMessages: List<InviteesOnlineNotifyEvent>?) : INetEntity
