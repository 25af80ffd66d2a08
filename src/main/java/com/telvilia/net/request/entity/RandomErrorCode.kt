package com.telvilia.net.request.entity

/**
 * A result that carries an extra code the error toast shows beside the message.
 */
interface RandomErrorCode {
    val resultCode: Int?
}
