/*
 * Loops a finished download as background video on the owner's player. At the same time, it asks
 * the preview fragment behind the owner's listener to reload its background state, and run() does
 * not wait for that reload.
 */
package app.chatroom.download

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.launch

/**
 * Sets up the media player to play the downloaded file as the
 * background.
 */
class BackgroundMediaSetup(
    private val owner: BackgroundVideoPlayer,
    private val download: Download
) {
    suspend fun run() {
        // The listener is optional; when it is null, only the player is set up. The cast throws if
        // the listener's target is not a RoomPreviewFragment.
        owner.listener?.let { callback ->
            val viewModel = callback.target as RoomPreviewFragment
            viewModel.lifecycleScope.launch {
                loadBackgroundState(viewModel)
            }
        }

        val uri = download.fileUri
        val mediaPlayer = owner.player
        // Without a player, the downloaded file is simply not played.
        if (mediaPlayer != null) {
            // A "file" URI is read from local storage; any other scheme, such as http, is streamed
            // with the fixed user agent.
            val dataSourceFactory: DataSource.Factory = if (uri.scheme == "file") {
                FileDataSource.Factory()
            } else {
                DefaultHttpDataSource.Factory().setUserAgent("ChatRoomBackground")
            }
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            mediaPlayer.apply {
                // REPEAT_MODE_ONE replays the single item endlessly. setMediaSource replaces
                // whatever was loaded, and prepare() starts loading it.
                setRepeatMode(Player.REPEAT_MODE_ONE)
                setMediaSource(mediaSource)
                prepare()
                setPlayWhenReady(true)
            }
        }
    }
}
