/*
 * Holds a family's current and next levels, its info and its join condition, and derives
 * experience progress from them. getExpProgress divides getExpValue by getExpValueNextLevel, and
 * both of those return at least zero.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

@Suppress("MemberVisibilityCanBePrivate")
class GetFamilyInfoResult : INetEntity {
    var currentLevel: FamilyLevel? = null
        private set

    var familyInfo: FamilyInfo? = null
        private set

    var joinFamilyCondition: JoinFamilyCondition? = null
        private set

    var nextLevel: FamilyLevel? = null
        private set

    var currentUserRole: Int = 0

    /**
     * 家族经验值进度百分比
     */
    fun getExpProgress(): Int {
        val expValueNextLevel = getExpValueNextLevel()
        // If the span is 0 (missing or inverted level bounds), progress is 0, which avoids
        // dividing by zero. For example, valueStart 100, valueEnd 300 and contribution 250 give
        // 150 / 200 * 100 = 75.
        return if (expValueNextLevel == 0L) {
            0
        } else ((getExpValue().toDouble() / expValueNextLevel) * 100).toInt()
    }

    /**
     * 家族当前等级的经验值
     */
    fun getExpValue(): Long {
        val valueStart = currentLevel?.valueStart
        val contributionValue = familyInfo?.contributionValue
        // A missing level start or contribution counts as 0 experience.
        val expValue = if (valueStart == null || contributionValue == null) {
            0
        } else contributionValue - valueStart
        return if (expValue < 0) 0 else expValue
    }

    /**
     * 家族下一等级的经验值
     */
    fun getExpValueNextLevel(): Long {
        val valueStart = currentLevel?.valueStart
        val valueEnd = currentLevel?.valueEnd
        val expValueNextLevel = if (valueStart == null || valueEnd == null) {
            0
        } else valueEnd - valueStart
        return if (expValueNextLevel < 0) 0 else expValueNextLevel
    }

    val lastMonthRankText: String
        get() {
            return familyInfo?.lastMonthRank?.let {
                // Ranks above 99 show as "99+", and a missing familyInfo or rank gives an empty
                // string.
                if (it > 99) "99+" else it.toString()
            } ?: ""
        }
}
