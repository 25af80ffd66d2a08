/*
 * Holds app configuration as a map of string keys to values.
 */
package com.telvilia.appbase.repository.config.proto

import com.telvilia.net.request.entity.INetEntity

data class GetAppConfigResult(
    val configs: Map<String, String>
) : INetEntity
