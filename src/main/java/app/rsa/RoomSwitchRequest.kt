package app.rsa

import com.telvilia.appbase.common.database.VgoAppDatabase

/** Holds the app database for the record of signed gift messages already checked. */
object RoomSwitchRequest {

    @JvmField
    var database: VgoAppDatabase? = null

    fun initDatabase() {
        synchronized(this) {
            if (database == null) {
                database = VgoAppDatabase.getInstance()
            }
        }
    }
}
