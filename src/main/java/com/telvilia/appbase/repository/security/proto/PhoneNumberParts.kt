/*
 * Holds a phone number as two required strings, itCode and nationalNumber.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class PhoneNumberParts(
    val itCode: String,
    val nationalNumber: String
) : INetEntity
