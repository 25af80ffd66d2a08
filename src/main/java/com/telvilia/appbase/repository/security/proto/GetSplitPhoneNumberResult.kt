/*
 * Result wrapping one non-null PhoneNumberParts value, usable as an INetEntity.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class GetSplitPhoneNumberResult(
    val phoneNumberParts: PhoneNumberParts,
) : INetEntity
