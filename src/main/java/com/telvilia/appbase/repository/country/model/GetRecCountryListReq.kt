/*
 * Network entity with one field, invitedId, which may be null.
 */
package com.telvilia.appbase.repository.country.model

import com.telvilia.net.request.entity.INetEntity

data class GetRecCountryListReq(
    val invitedId: String?
): INetEntity
