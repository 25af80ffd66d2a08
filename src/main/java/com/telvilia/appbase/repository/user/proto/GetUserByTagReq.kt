/*
 * Pairs a Long labelId with an Int pageIndex, neither of which can be null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserByTagReq(val labelId: Long, val pageIndex: Int) : INetEntity
