/*
 * Declares the Room database for ApplySysMsg rows at schema version 2 and exposes its DAO.
 */
package com.telvilia.appbase.repository.apply.db

import androidx.room.Database

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg

import androidx.room.RoomDatabase

@Database(
    entities = [ApplySysMsg::class],
    version = 2
)
abstract class ApplySysMsgDatabase : RoomDatabase() {
    abstract fun applySysMsgDao(): ApplySysMsgDao

    companion object {
        /**
         * Starts null; this file never assigns it.
         */
        var instance: ApplySysMsgDatabase? = null
    }
}
