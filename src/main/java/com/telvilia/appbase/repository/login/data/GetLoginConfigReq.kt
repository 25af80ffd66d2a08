package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * Request for the sign-in configuration; it carries no fields of its own.
 */
class GetLoginConfigReq : INetEntity
