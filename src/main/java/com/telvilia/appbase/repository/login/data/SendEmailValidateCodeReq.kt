/*
 * Request entity asking for an email validation code, with type set to one of the companion's
 * constants.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class SendEmailValidateCodeReq(
    val email: String,
    val mobile: String?,
    val type: Int,
    val userId: Long?
): INetEntity {
    /**
     * Values for type, numbered 0 to 3.
     */
    companion object {
        const val TYPE_BIND_EMAIL = 0
        const val TYPE_UNBIND_EMAIL = 1
        const val TYPE_UPDATE_PASSWORD_BY_EMAIL = 2
        const val TYPE_VERIFY_EMAIL = 3
    }
}
