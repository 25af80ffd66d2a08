/*
 * Saves the given playlist through the playlist DAO and waits for that write, then launches a
 * BackgroundMineViewModel block with the same playlist and track on the view model's scope. The
 * launch always follows the write.
 */
package app.chatroom.ui

import app.prop.store.BackgroundMineViewModel
import androidx.lifecycle.viewModelScope
import app.listeners.ConfirmClickListener
import music.MusicInfo
import app.music.db.MusicDatabaseHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MusicPlaylistSyncJob(
    private val playlist: MusicInfo,
    private val track: ConfirmClickListener,
    private val viewModel: BackgroundActionCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for the database write; its result is not used afterwards
        suspendCoroutine<Int> { continuation ->
            MusicDatabaseHolder.ensureDatabase()
            // ensureDatabase must run first because the !! throws if the database is still null.
            // The DAO call runs on the caller's thread, since resume is called inline.
            continuation.resume(MusicDatabaseHolder.database!!.playlistDao().updatePlaylist(playlist))
        }
        // The third argument is always null here.
        viewModel.viewModelScope.launch(
            block = BackgroundMineViewModel(playlist, track, null, viewModel)
        )
    }

}
