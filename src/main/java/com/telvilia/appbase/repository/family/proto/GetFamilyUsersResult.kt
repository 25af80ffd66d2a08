/*
 * Holds a nullable list of FamilyUser and a pagedDataId. Both setters are private, so outside code
 * can only read them.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

@Suppress("MemberVisibilityCanBePrivate")
class GetFamilyUsersResult : INetEntity {
    var familyUsers: List<FamilyUser>? = null
        private set

    var pagedDataId: Long = 0
        private set
}
