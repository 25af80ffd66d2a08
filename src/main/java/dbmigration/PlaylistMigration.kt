package dbmigration

import androidx.room.Room
import app.database.MigrationStep
import app.util2.AppUtils
import com.telvilia.chatroom.repository.music.db.MusicPlaylistDatabase

/**
 * Builds the music playlist database at schema [version], with the steps that bring an older
 * file up to it (1 to 2 adds the like columns, 2 to 3 the manual list).
 */
class PlaylistMigration(val version: Int) {

    fun create(): MusicPlaylistDatabase =
        Room.databaseBuilder(AppUtils.appContext, MusicPlaylistDatabase::class.java, "music-playlist")
            .addMigrations(*listOf(MigrationStep(1, 2, 3), MigrationStep(2, 3, 4))
                .filter { it.endVersion <= version }.toTypedArray())
            .build()
}
