/*
 * Reads the saved playlist table, marks each track as added and passes it to
 * RoomState.configHolder.insertMusics. When this hub has no music yet, all tracks go as type 0;
 * otherwise only the liked tracks go, sorted by title, as type 1.
 */
package app.music2

import app.log.LogUtil
import app.cache.key.ChatRoomHub
import app.music.db.MusicDatabaseHolder
import roomstate.RoomState

internal suspend fun ChatRoomHub.loadPlaylistContinuation() {
    MusicDatabaseHolder.ensureDatabase()
    val dao = MusicDatabaseHolder.database!!.musicPlaylistDao()
    val list = dao.getAll()
    for (music in list) {
        music.isAdd = true
    }
    LogUtil.info("MusicPlayerControllerImpl", "loadPlaylist result size: " + list.size)

    if (this.getMusicCount() == 0) {
        RoomState.configHolder.insertMusics(0, list)
    } else {
        val favoriteMusicList = list.filter { it.isLike }
        RoomState.configHolder.insertMusics(
            1,
            favoriteMusicList.sortedWith(compareBy { it.title })
        )
    }
}
