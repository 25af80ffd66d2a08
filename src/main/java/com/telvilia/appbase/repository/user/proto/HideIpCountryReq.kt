/*
 * Network entity carrying one flag for hiding the IP country.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class HideIpCountryReq(
    val hide: Boolean
) : INetEntity
