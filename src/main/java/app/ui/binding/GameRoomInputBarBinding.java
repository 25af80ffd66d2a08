/*
 * Holds the input bar views and has no inflate or bind of its own; GameRoomBottomBinding.bind
 * constructs it from views it has already looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Input bar of the game room bottom panel: message input and mic button.
 */
public final class GameRoomInputBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText messageInput;
    public final ImageView micButton;

    /**
     * Stores the views as given, without null checks.
     */
    public GameRoomInputBarBinding(LinearLayout rootView, EditText messageInput, ImageView micButton) {
        this.rootView = rootView;
        this.messageInput = messageInput;
        this.micButton = micButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
