package com.telvilia.appbase.repository.sydatro.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * inUseSydatro is null when no sydatro is currently in use.
 */
data class SydatroListResponse(
    val aristocracies: List<SydatroModel>,
    val inUseSydatro: SydatroModel?
) : INetEntity
