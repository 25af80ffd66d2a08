package com.telvilia.appbase.repository.sydatro.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request body with no fields, sent only to fetch the sydatro list.
 */
class SydatroListReq : INetEntity
