/*
 * Deletes from the saved playlist table each track that the device's local music list no longer
 * contains, then tells the repository the playlist changed. The local list is loaded on the IO
 * dispatcher, and the table is read, deduplicated and checked with contains, which relies on
 * MusicInfo equality.
 */
package app.music2

import app.log.LogUtil
import app.music.db.LocalPlaylistLoader
import app.music.db.MusicDatabaseHolder
import music.MusicInfo
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkLocalMusicInPlaylistContinuation() {
    val context = AppUtils.appContext
    val localMusicList = withContext(Dispatchers.IO) {
        LocalPlaylistLoader(context)()
    }

    MusicDatabaseHolder.ensureDatabase()
    val dao = MusicDatabaseHolder.database!!.musicPlaylistDao()
    val playlist = dao.getAll()
    for (music in playlist) {
        music.isAdd = true
    }
    // The HashSet drops duplicate rows, so each missing track is queued for deletion once.
    val playlistNoRepeat = HashSet(playlist)
    val musicNeedRemove = ArrayList<MusicInfo>()
    for (music in playlistNoRepeat) {
        if (!localMusicList.contains(music)) {
            musicNeedRemove.add(music)
        }
    }
    // When nothing is missing, there is no delete and no change notification.
    if (musicNeedRemove.isEmpty()) {
        return
    }
    val filePathList = musicNeedRemove.map {
        it.filePath
    }
    MusicDatabaseHolder.ensureDatabase()
    val dao2 = MusicDatabaseHolder.database!!.musicPlaylistDao()
    dao2.deleteByFilePaths(filePathList)

    MusicDatabaseHolder.repository?.onMusicPlaylistChanged()

    LogUtil.info(
        "MusicPlayerControllerImpl",
        "init check playlist music not in local then delete, size ${musicNeedRemove.size}"
    )
}
