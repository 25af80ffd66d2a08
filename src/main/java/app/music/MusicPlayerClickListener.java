/*
 * Click handler for the room music player, with behavior chosen by mode. Mode 0 opens the player.
 * Mode 1 inflates the player and runs its animation with false. Other modes first show the
 * playlist dialog and then do the same as mode 1.
 */
package app.music;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.chatroom.ui.MusicPlayListDialogFragment;

import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent;

public final class MusicPlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final RoomMusicPlayerComponent component;

    public MusicPlayerClickListener(RoomMusicPlayerComponent component, int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                RoomMusicPlayerComponent.openMusicPlayer(component);
                break;
            }
            case 1: {
                RoomMusicPlayerComponent component = this.component;
                // This only acts when playerBinding is set; otherwise the click does nothing.
                if (component.playerBinding != null) {
                    component.inflateMusicPlayer();
                    component.animateMusicPlayer(false);
                }
                break;
            }
            default: {
                RoomMusicPlayerComponent component = this.component;
                FragmentManager child = component.chatRoomFragment.getChildFragmentManager();
                MusicPlayListDialogFragment musicPlayListDialogFragment = new MusicPlayListDialogFragment();
                // The dialog is shown with no tag through the chat room fragment's child
                // FragmentManager, so it follows that fragment's lifecycle.
                musicPlayListDialogFragment.show(child, null);
                if (component.playerBinding != null) {
                    component.inflateMusicPlayer();
                    component.animateMusicPlayer(false);
                    return;
                }
            }
        }
    }
}
