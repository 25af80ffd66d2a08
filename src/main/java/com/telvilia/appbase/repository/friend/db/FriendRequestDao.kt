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
     * Inserts the messages, replacing stored rows with the same key.
     */
    fun upsertAll(data: List<AddFriendSysMsg>)

    /**
     * Deletes the request stored with the given timestamp and returns the number of rows removed.
     */
    fun delete(timestamp: Long): Int

    /**
     * Looks up one request by sender, relation type and owning account.
     */
    fun findRequest(userAId: Long, relationType: Int, accountId: Long): AddFriendSysMsg?

    fun listByAccountId(accountId: Long): ArrayList<AddFriendSysMsg>

    /**
     * Counts stored requests for one account, useful for badge totals.
     */
    fun countByAccountId(accountId: Long): Int
}
