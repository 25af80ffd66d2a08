package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

/**
 * Sign-in configuration as the server returns it; no caller reads a field of it.
 */
class GetLoginConfigResult : INetEntity
