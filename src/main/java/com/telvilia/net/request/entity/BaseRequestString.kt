package com.telvilia.net.request.entity

/**
 * Body of a backend call whose payload is a single named string, e.g. ("roomId", id), tagged
 * with the request id.
 */
class BaseRequestString(key: String, value: String, val requestId: String) : INetEntity {
    val request: Map<String, String> = mapOf(key to value)
}
