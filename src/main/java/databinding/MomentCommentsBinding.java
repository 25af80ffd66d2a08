/*
 * Wraps the moment-comments layout in a holder exposing its root and one comment input view;
 * inflate builds the tree and bind confirms that single child exists before constructing the
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.telvilia.vgo.module.moment.view.CommentInputView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout moment_comments; bind fails with the id of the first missing view.
 */
public final class MomentCommentsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CommentInputView commentInputView;

    /**
     * Stores the views as given; only bind checks that they exist.
     */
    public MomentCommentsBinding(ConstraintLayout rootView, CommentInputView commentInputView) {
        this.rootView = rootView;
        this.commentInputView = commentInputView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentCommentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the view is added to parent only when attachToParent is true,
     * and then parent must be non-null.
     */
    public static MomentCommentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_comments, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentCommentsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // With one lookup, a null result always reports comment_input_view.
        missingId: {
            id = R.id.comment_input_view;
            CommentInputView commentInputView = ViewLookup.findChildViewById(id, view);
            if (commentInputView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
            return new MomentCommentsBinding((ConstraintLayout) view, commentInputView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
