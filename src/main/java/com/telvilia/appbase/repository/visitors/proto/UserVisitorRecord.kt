/*
 * A single visitor entry from the visitor records response, combining profile, level, medal and
 * privilege data; only signature and the two lists are declared nullable.
 */
package com.telvilia.appbase.repository.visitors.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

import java.util.Date

data class UserVisitorRecord(
    var count: Long,
    var faceImage: String,
    var visitorStealthState: Int,
    var lastVisitDate: Date,
    var nickName: String,
    var visitorId: Long,
    var sydatroId: Int,
    var gender: Int,
    var signature: String?,
    val level: Int,
    val activeMedals: List<SimpleMedal>?,
    val wealthLevel: Int,
    val activePrivileges: List<UserPrivilege>?
) : INetEntity {

    /**
     * True only when visitorStealthState equals 1, so 0 and any other code both give false.
     */
    fun isStealthStateOn(): Boolean {
        return visitorStealthState == STEALTH_STATE_ON
    }

    /**
     * The state codes stay private, so callers test stealth through isStealthStateOn rather than
     * comparing raw integers.
     */
    companion object {
        private const val STEALTH_STATE_OFF = 0
        private const val STEALTH_STATE_ON = 1
    }
}
