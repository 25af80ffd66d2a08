/*
 * Room entity and network entity for a friend or follow system message. The composite key keeps
 * one row per sender, account and relation type, so upserts replace an earlier message for that
 * triple. The accept and decline methods change only the in-memory object, so a DAO update is
 * needed to persist them.
 */
package com.telvilia.appbase.repository.friend.proto

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.telvilia.net.request.entity.INetEntity

@Entity(primaryKeys = ["userAId", "accountId", "relationType"])
data class AddFriendSysMsg(
    @ColumnInfo val relationType: Int,
    @ColumnInfo var changeType: Int,
    @ColumnInfo val userAComment: String?,
    @ColumnInfo var userACommentRecently: String?,
    @ColumnInfo val userAFaceImage: String?,
    @ColumnInfo val userAGender: Int,
    @ColumnInfo val userAActiveMedals: String?,
    val userAId: Long,
    @ColumnInfo val userANickname: String?,
    @ColumnInfo val userBId: String,
    @ColumnInfo var hasRead: Boolean = false,
    @ColumnInfo var timestamp: Long,
    var accountId: Long
) : INetEntity {
    companion object {
        /**
         * Relation type values used in relationType and as part of the primary key.
         */
        const val RELATION_TYPE_ADD_FRD = 0
        const val RELATION_TYPE_FOLLOW = 1

        /**
         * Change type values written to changeType, including by accept and decline.
         */
        const val CHANGE_TYPE_ADD_REQUEST = 0
        const val CHANGE_TYPE_ACCEPT = 1
        const val CHANGE_TYPE_DECLINE = 2
        const val CHANGE_TYPE_FOLLOW = 4
    }

    fun accept() {
        changeType = CHANGE_TYPE_ACCEPT
    }

    fun decline() {
        changeType = CHANGE_TYPE_DECLINE
    }
}
