package webcachedao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.WebCacheUrl

/**
 * Writes [WebCacheUrl] rows into the `WebCacheUrl` table of [database], replacing a row with the
 * same url. [kind] tells the sites apart (3: the web cache DAO).
 */
class WebCacheUrlInsertAdapter(database: RoomDatabase, @JvmField val kind: Int) :
    EntityInsertionAdapter<WebCacheUrl>(database) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `WebCacheUrl` (`url`,`loadCompleted`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WebCacheUrl) {
        statement.bindString(1, entity.url)
        statement.bindLong(2, if (entity.loadCompleted) 1L else 0L)
    }
}
