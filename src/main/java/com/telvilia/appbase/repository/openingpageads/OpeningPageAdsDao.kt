/*
 * Room DAO that reads, writes and clears rows of the openingpageads table; inserting a row whose
 * key already exists replaces that row.
 */
package com.telvilia.appbase.repository.openingpageads

import androidx.room.Dao
import app.ads.OpeningPageAd
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OpeningPageAdsDao {

    /**
     * Returns the rows whose _id matches the given id.
     */
    @Query("SELECT * FROM openingpageads WHERE _id = :id")
    fun getAds(id: Long): ArrayList<OpeningPageAd>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAds(ads: ArrayList<OpeningPageAd>?)

    /**
     * Clears the whole table, whatever the id.
     */
    @Query("DELETE FROM openingpageads")
    fun deleteAll()
}
