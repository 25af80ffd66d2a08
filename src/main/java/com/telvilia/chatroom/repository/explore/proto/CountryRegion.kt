/*
 * Country or region entry whose code and title may be null.
 */
package com.telvilia.chatroom.repository.explore.proto

import com.telvilia.net.request.entity.INetEntity

class CountryRegion(val code: String?, val title: String?) : INetEntity
