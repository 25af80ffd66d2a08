/*
 * Room database declaration at schema version 4 that exposes the friend-request DAO.
 */
package com.telvilia.appbase.repository.friend.db

import androidx.room.Database

import androidx.room.RoomDatabase

@Database(version = 4)
abstract class FriendRequestDatabase: RoomDatabase() {

    abstract fun friendRequestDao(): FriendRequestDao

    companion object {
        /**
         * Static field that starts null, so callers must check it before use.
         */
        @JvmField
        var instance: FriendRequestDatabase? = null
    }
}
