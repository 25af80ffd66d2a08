/*
 * Network entity for a user's family membership; only familyId has a public setter, and every
 * other property is read-only outside the class.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

class UserFamilyInfo : INetEntity {
    var familyId: Long = 0
    var familyName: String? = null
        private set

    var familyIconUrl: String? = null
        private set

    var familyLevel: FamilyLevel? = null
        private set

    var familyUserRole: Int = 0
    private set

    var familyMembersCount: Int = 0
        private set
}
