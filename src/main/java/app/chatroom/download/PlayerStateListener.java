package app.chatroom.download;

import coroutines.CoroutineLauncher;

import androidx.media3.common.A_2;
import androidx.media3.common.C_2;
import androidx.media3.common.D_2;
import androidx.media3.common.E_2;
import androidx.media3.common.F_2;
import androidx.media3.common.O_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Q_2;
import androidx.media3.common.S_2;
import androidx.media3.common.w_2;
import androidx.media3.common.z_2;
import androidx.media3.ui.PlayerView;

import com.google.common.collect.d0_2;

/**
 * Player listener that reacts only to playback state changes; every other callback is an
 * intentional no-op.
 */
public final class PlayerStateListener implements Player.Listener {

    public final BlacklistViewModel viewModel;
    public final PlayerView playerView;

    public PlayerStateListener(BlacklistViewModel blacklistViewModel, PlayerView playerView) {
        this.viewModel = blacklistViewModel;
        this.playerView = playerView;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void D(int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void E(z_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void H(O_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void I(int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void J(androidx.media3.common.text.c_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void L(A_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void M() {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void N(boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void P(Q_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void R(w_2 value, int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void S(int i, boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void W(PlaybackException playbackException) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void a(S_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void b0(int i, int i2) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void c(PlaybackException playbackException) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void c0(D_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void d(int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void f(int i, F_2 first, F_2 second) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void h(E_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void h0(boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void k(boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void m(int i, boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void n(float f) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void o(int i) {
    }

    /**
     * Visibility changes are posted as a coroutine on the view model scope instead of being
     * applied directly inside the player callback.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void p(int i) {
        BlacklistViewModel blacklistViewModel = this.viewModel;
        PlayerView playerView = this.playerView;
        CoroutineLauncher.launch(blacklistViewModel.scope, null, null, new PlayerVisibilityCoroutine(i, playerView, null), 3);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void q(androidx.media3.common.c_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void s(d0_2 value) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void w(boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void x(C_2 value) {
    }
}
