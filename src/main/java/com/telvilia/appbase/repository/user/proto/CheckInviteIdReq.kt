/*
 * Request entity wrapping one non-null inviteId string, with data-class equality and copy.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckInviteIdReq(val inviteId: String) : INetEntity
