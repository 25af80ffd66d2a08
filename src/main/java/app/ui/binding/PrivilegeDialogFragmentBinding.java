/*
 * Inflates or wraps the privilege_dialog_fragment layout, which has two text views under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind finds
 * content_text and then action_button, and it throws a NullPointerException naming the first id
 * whose lookup returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout privilege_dialog_fragment; bind fails with the id of the first missing view.
 */
public final class PrivilegeDialogFragmentBinding implements ViewBinding {
    /**
     * Comes from casting the view passed to bind, so the layout root must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final TextView contentText;
    /**
     * Although it is named as a button, it is bound as a TextView, so the layout must declare a
     * TextView or a subclass of it for action_button.
     */
    public final TextView actionButton;

    public PrivilegeDialogFragmentBinding(ConstraintLayout rootView, TextView contentText, TextView actionButton) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PrivilegeDialogFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivilegeDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is this layout's root; a true
        // attachToParent then adds it, and that needs a non-null parent.
        View view = inflater.inflate(R.layout.privilege_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PrivilegeDialogFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Either lookup can break to the throw; when both views are present, control returns from
        // inside the block and never reaches the throw.
        missingId: {
            id = R.id.content_text;
            TextView contentText = ViewLookup.findChildViewById(id, view);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.action_button;
            TextView actionButton = ViewLookup.findChildViewById(id, view);
            if (actionButton == null) {
                break missingId;
            }
            return new PrivilegeDialogFragmentBinding((ConstraintLayout) view, contentText, actionButton);
        }
        // For a missing action_button, the message ends in ":id/action_button".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
