package com.telvilia.net.request.entity

/**
 * Result payload that only says whether the server accepted the request.
 */
data class ResultBoolean(val result: Boolean = false) : INetEntity
