package com.telvilia.appbase.repository.friend.db

import androidx.room.Database

import app.room.SqlDatabase

@Database
abstract class FriendRequestDatabase: SqlDatabase() {

    /**
     * Subclasses supply the DAO; the generated one caches a single instance.
     */
    abstract fun friendRequestDao(): FriendRequestDao

    companion object {
        /**
         * JvmField exposes this as a plain static field; it starts null and nothing here assigns
         * it.
         */
        @JvmField
        var instance: FriendRequestDatabase? = null
    }
}
