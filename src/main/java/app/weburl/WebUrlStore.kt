package app.weburl

import androidx.room.Room
import app.util2.AppUtils
import com.telvilia.appbase.common.database.VgoAppDatabase
import com.telvilia.appbase.repository.weburl.WebCacheUrlDao

/**
 * The app database that keeps which web URLs have been cached and whether their load completed;
 * it is opened when the store is created.
 */
class WebUrlStore {
    private val database: VgoAppDatabase =
        Room.databaseBuilder(AppUtils.appContext, VgoAppDatabase::class.java, "VgoAppDatabase").build()

    fun webCacheUrlDao(): WebCacheUrlDao = database.webCacheUrlDao()
}
