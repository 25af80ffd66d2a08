/*
 * Wraps a random name result whose value may be null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class RegisterRandomNameResult(val randomName: String?) : INetEntity
