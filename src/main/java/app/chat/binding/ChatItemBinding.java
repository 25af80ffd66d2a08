/*
 * View binding for the chat_item layout. inflate creates the view, and bind finds six required
 * children and stores them with the ConstraintLayout root. bind checks the children in a fixed
 * order and throws a NullPointerException naming the first missing one, so removing or renaming
 * one of these ids in the layout fails at bind time. A root of another type makes the cast throw
 * ClassCastException.
 */
package app.chat.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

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

    @Override
    public final View getRoot() {
        return root;
    }

    public static ChatItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false and attaching is done by hand below, so the view passed to
        // bind is the inflated layout root rather than the parent.
        View view = inflater.inflate(R.layout.chat_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChatItemBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error code after it,
        // skipping the return.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewLookup.findChildViewById(id, view);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewLookup.findChildViewById(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.time_text;
            TextView timeText = ViewLookup.findChildViewById(id, view);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.avatar_view;
            VAvatar avatarView = ViewLookup.findChildViewById(id, view);
            if (avatarView == null) {
                break missingId;
            }
            return new ChatItemBinding((ConstraintLayout) view, emptyView, checkBox, titleText, subtitleText, timeText, avatarView);
        }
        // Reached only through a break; for example, if check_box is missing, id still holds
        // R.id.check_box and the message ends with that resource name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
