/*
 * Response payload with one nullable NorsaTiaUrl, so callers must handle its absence.
 */
package com.telvilia.appbase.repository.theme.proto

import com.telvilia.net.request.entity.INetEntity

data class GetNorsaTiaResult(
    val homeResourceUrl: NorsaTiaUrl?
) : INetEntity
