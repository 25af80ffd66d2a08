package app.chat.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views of one chat list row; the root is returned as the row's view, and the other
 * fields are its child views.
 */
public final class ChatItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View emptyView;
    public final CheckBox checkBox;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final VAvatar avatarView;

    public ChatItemBinding(ConstraintLayout root, View emptyView, CheckBox checkBox,
                           TextView titleText, TextView subtitleText, TextView timeText,
                           VAvatar avatarView) {
        this.root = root;
        this.emptyView = emptyView;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.avatarView = avatarView;
    }

    /**
     * Returns the root so the binding can be handed to code that only knows ViewBinding.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
