/*
 * Has no inflate or bind; GameRoomBottomBinding.bind builds it and passes as inputField the same
 * EditText it gives the input bar as messageInput.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Reply bar of the game room bottom panel: the quoted reply and the input field.
 */
public final class GameRoomReplyBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout replyLayout;
    public final TextView replyName;
    public final TextView replyText;
    public final EditText inputField;

    /**
     * Arguments are stored as given; the caller is responsible for passing non-null views.
     */
    public GameRoomReplyBarBinding(LinearLayout rootView, LinearLayout replyLayout, TextView replyName, TextView replyText, EditText inputField) {
        this.rootView = rootView;
        this.replyLayout = replyLayout;
        this.replyName = replyName;
        this.replyText = replyText;
        this.inputField = inputField;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
