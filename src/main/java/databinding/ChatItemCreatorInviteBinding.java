/*
 * Wraps the ConstraintLayout root of chat_item_creator_invite and its one message TextView, so a
 * caller inflates or binds once and then reads fields instead of looking views up again. Both
 * inflate overloads end in bind, which does the lookup and the cast of the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout chat_item_creator_invite; bind fails with the id of the first missing view.
 */
public final class ChatItemCreatorInviteBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView msg;

    public ChatItemCreatorInviteBinding(ConstraintLayout rootView, TextView msg) {
        this.rootView = rootView;
        this.msg = msg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatItemCreatorInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws.
     */
    public static ChatItemCreatorInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.chat_item_creator_invite, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChatItemCreatorInviteBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.msg;
            TextView msg = ViewLookup.findChildViewById(id, view);
            if (msg == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so binding a view of any other type fails here
            // with a ClassCastException rather than the missing-view message.
            return new ChatItemCreatorInviteBinding((ConstraintLayout) view, msg);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
