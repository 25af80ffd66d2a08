/*
 * Holds one medal's progress for a user as an ordered list of items and picks which item to show.
 * getDisplayMedalItem uses getNextTarget once bizType is 1 and the first unowned item has reached
 * its target. Otherwise it uses getLatestOwned when userOwnMedalItemId is nonzero, else the last
 * item.
 */
package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

data class SystemMedalUserOwnInfo(
    val active: Boolean,
    val displayName: String,
    val expireAt: Long,
    val expireType: Int,
    val iconUrl: String,
    val largeGrayIconUrl: String,
    val largeIconUrl: String,
    val medalId: Long,
    var medalItems: List<UserOwnMedalItem>,
    val sort: Int,
    val userOwnMedalItemId: Long,
    val bizType: Int,
    val skipRank: Boolean,
    val groupType: Int,
    val relateActivityEndTimestamp: Long
) : INetEntity {

    companion object {
        const val GROUP_TYPE_PERSONAL = 1
        const val GROUP_TYPE_ROOM = 2
    }

    fun checkIfHasCanUnlockMedalItem(): Boolean {
        val firstNotOwnMedalItem = getNextTarget()
        // With items owned, owned, unowned at 50 of 50, this is true; when every item is owned,
        // getNextTarget returns an owned item, so the owned check gives false.
        return bizType == 1 && firstNotOwnMedalItem != null &&
                !firstNotOwnMedalItem.owned &&
                firstNotOwnMedalItem.medalCurrentValue >= firstNotOwnMedalItem.medalTargetValue
    }

    fun getDisplayMedalItem(): UserOwnMedalItem? {
        return if (checkIfHasCanUnlockMedalItem()) {
            // 满足解锁条件时，优先展示下一个待解锁的徽章
            getNextTarget()
        } else if (userOwnMedalItemId != 0L) {
            // 已设置立牌款式，优先立牌款式
            getLatestOwned()
        } else {
            // An empty medalItems gives null here.
            medalItems.lastOrNull()
        }
    }

    /** The item shown as the current one, read as a property (see getLatestOwned). */
    val latestOwned: UserOwnMedalItem?
        @JvmName("latestOwned") get() = getLatestOwned()

    fun getLatestOwned(): UserOwnMedalItem? {
        val getLatest = medalItems.lastOrNull { it.owned }
        // With no owned item this falls back to the first item, and gives null for an empty list.
        return getLatest ?: medalItems.getOrNull(0)
    }

    // First item not yet owned; if every item is owned, the last item
    fun getNextTarget(): UserOwnMedalItem? {
        var item: UserOwnMedalItem? = null
        for (medalItem in medalItems) {
            item = medalItem
            if (!medalItem.owned) {
                break
            }
        }
        // Stays null only when medalItems is empty.
        return item
    }
}
