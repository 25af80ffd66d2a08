/*
 * Declares the Room database with six DAO accessors and one shared instance for the whole process.
 * The first getInstance call builds it from the application context under a lock, and later calls
 * return the stored object.
 */
package com.telvilia.appbase.common.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.util2.AppUtils
import com.telvilia.appbase.repository.moment.draft.MomentPostDraftDao
import com.telvilia.appbase.repository.moment.draft.MomentPublishQueueDao
import com.telvilia.appbase.repository.openingpageads.OpeningPageAdsDao
import com.telvilia.appbase.repository.rsa.RSAMessageIdDao
import com.telvilia.appbase.repository.search.SearchRecordDao
import com.telvilia.appbase.repository.weburl.WebCacheUrlDao

/**
 * Version 7 is the top of the migration chain in the implementation, which steps from 1 up to 7.
 */
@Database(version = 7)
abstract class VgoAppDatabase : RoomDatabase() {
    abstract fun searchRecordDao(): SearchRecordDao
    abstract fun openingPageAdsDao(): OpeningPageAdsDao
    abstract fun rsaMessageIdDao(): RSAMessageIdDao
    abstract fun webCacheUrlDao(): WebCacheUrlDao
    abstract fun momentPostDraftDao(): MomentPostDraftDao
    abstract fun momentPublishQueueDao(): MomentPublishQueueDao

    companion object {
        /**
         * Volatile, so a thread reading outside the lock sees the instance as soon as another
         * thread has stored it.
         */
        @Volatile
        private var INSTANCE: VgoAppDatabase? = null

        /** The app's one database, opened on first use. */
        @JvmStatic
        fun getInstance(): VgoAppDatabase =
            INSTANCE ?: synchronized(this) {
                // Checked again inside the lock, because two threads that both saw null would
                // otherwise each build a database.
                INSTANCE ?: Room.databaseBuilder(AppUtils.appContext, VgoAppDatabase::class.java, "VgoAppDatabase")
                    .build().also { INSTANCE = it }
            }
    }
}
