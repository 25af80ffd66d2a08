package app.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.RsaMessageId

/**
 * Writes [RsaMessageId] rows into the `RSAMessageId` table of [database], replacing a row with the
 * same id. [kind] tells the sites apart (15: the RSA message-id DAO); all insert the same way.
 */
class RsaMessageIdInsertionAdapter(database: RoomDatabase, @JvmField val kind: Int) :
    EntityInsertionAdapter<RsaMessageId>(database) {

    override fun createQuery(): String = "INSERT OR REPLACE INTO `RSAMessageId` (`id`) VALUES (?)"

    override fun bind(statement: SupportSQLiteStatement, entity: RsaMessageId) {
        statement.bindString(1, entity.id)
    }
}
