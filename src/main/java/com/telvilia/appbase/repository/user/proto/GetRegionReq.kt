/*
 * Pairs a non-null inviteId string with a non-null activityCode string.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionReq(val inviteId: String, val activityCode: String) : INetEntity
