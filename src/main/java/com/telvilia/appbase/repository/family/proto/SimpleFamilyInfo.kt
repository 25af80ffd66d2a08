/*
 * Read-only family summary used as a network entity; private setters stop outside code from
 * changing any property, and the numeric fields default to zero.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

class SimpleFamilyInfo : INetEntity {
    var id: Long? = null
        private set

    var iconUrl: String? = null
        private set

    var name: String? = null
        private set

    var levelSeries = 0
        private set

    var levelSeriesNumber = 0
        private set

    var membersCount = 0
        private set

    var allowMembersCount = 0
        private set
}
