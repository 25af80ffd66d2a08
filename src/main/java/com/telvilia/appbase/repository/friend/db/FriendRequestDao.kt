package com.telvilia.appbase.repository.friend.db

import androidx.room.Dao

import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg

@Dao
interface FriendRequestDao {
    fun insert(data: AddFriendSysMsg)

    fun insertAll(data: ArrayList<AddFriendSysMsg>)

    fun update(data: AddFriendSysMsg): Int

    fun deleteAll(data: ArrayList<AddFriendSysMsg>)

    /**
     * Looks up one request by sender, relation type and owning account.
     */
    fun findRequest(userAId: Long, relationType: Int, accountId: Long): AddFriendSysMsg

    fun listByAccountId(accountId: Long): ArrayList<AddFriendSysMsg>

    /**
     * Counts stored requests for one account, useful for badge totals.
     */
    fun countByAccountId(accountId: Long): Int
}
