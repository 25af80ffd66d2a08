/*
 * inflate builds the chat layout and passes it to bind. bind finds the chat layout and container
 * children by id and wraps them with the root ConstraintLayout; a missing child ends in a
 * NullPointerException naming its id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.vgo.module.im.chat.VChatLayout;
import views.ViewLookup;

/**
 * Binds the views of layout chat; bind fails with the id of the first missing view.
 */
public final class ChatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VChatLayout chatLayout;
    public final FrameLayout container;

    public ChatBinding(ConstraintLayout rootView, VChatLayout chatLayout, FrameLayout container) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the returned root is detached and the caller adds it.
        return inflate(inflater, null, false);
    }

    public static ChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so bind gets the layout's root; attachToParent then adds it
        // to parent, which must be non-null.
        View view = inflater.inflate(R.layout.chat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChatBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.chat_layout;
            VChatLayout chatLayout = ViewLookup.findChildViewById(id, view);
            if (chatLayout == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws.
            return new ChatBinding((ConstraintLayout) view, chatLayout, container);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
