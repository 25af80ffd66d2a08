/*
 * Two-icon holder built by GameRoomBottomBinding.bind from views it has already looked up; it has
 * no inflate or bind of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Tool bar of the game room bottom panel: its two icons.
 */
public final class GameRoomToolBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;

    /**
     * Stores the given views without any null checks.
     */
    public GameRoomToolBarBinding(LinearLayout rootView, ImageView primaryIcon, ImageView secondaryIcon) {
        this.rootView = rootView;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
