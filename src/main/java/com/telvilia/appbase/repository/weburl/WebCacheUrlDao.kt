/*
 * Room access to the cache_url table: it looks a row up by exact cacheUrl, giving null if there is
 * none, and inserts rows, replacing any row whose key conflicts.
 */
package com.telvilia.appbase.repository.weburl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ads.WebCacheUrl

@Dao
interface WebCacheUrlDao {
    @Query("select * from cache_url where cacheUrl = :url")
    fun queryByUrl(url: String): WebCacheUrl?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(webCacheUrl: WebCacheUrl)
}
