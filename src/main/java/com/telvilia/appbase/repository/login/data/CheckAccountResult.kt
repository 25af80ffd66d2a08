/*
 * checkAccount reply; compare the integer available field against the three constants declared
 * below.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class CheckAccountResult(
    val available: Int
) : INetEntity {
    companion object {
        const val RESULT_INVALID = 0
        const val RESULT_VALID = 1
        const val RESULT_FORMAT_INVALID = 2
    }
}
