/*
 * Passes each playback-state change from a media3 Player to a new PlayerVisibilityCoroutine,
 * launched on the player holder's lifecycle scope, which shows or hides the PlayerView.
 */
package app.chatroom.download;

import coroutines.CoroutineLauncher;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;


public final class PlayerStateListener implements Player.Listener {

    public final BackgroundVideoPlayer viewModel;
    public final PlayerView playerView;

    public PlayerStateListener(BackgroundVideoPlayer blacklistViewModel, PlayerView playerView) {
        this.viewModel = blacklistViewModel;
        this.playerView = playerView;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int i) {
        BackgroundVideoPlayer blacklistViewModel = this.viewModel;
        PlayerView playerView = this.playerView;
        // The state int is copied into the coroutine at launch, so later changes do not alter it.
        CoroutineLauncher.launch(blacklistViewModel.getLifecycleScope(), null, null, new PlayerVisibilityCoroutine(i, playerView, null), 3);
    }

}
