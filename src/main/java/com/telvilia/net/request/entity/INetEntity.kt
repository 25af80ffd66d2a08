package com.telvilia.net.request.entity

/**
 * Marker for every request payload and response result that travels as JSON to and from the
 * app's backend (serialized with Gson).
 */
interface INetEntity
