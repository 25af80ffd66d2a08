/*
 * A request carrying a list of custom message strings. The list may be empty but never null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SaveSyviDorReq(
    val customMessage: List<String>
) : INetEntity
