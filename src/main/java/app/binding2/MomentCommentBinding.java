/*
 * Holds the CommentInputView, the FrameLayout and the comment-count TextView found in the
 * moment_comment layout, with its ConstraintLayout root. inflate builds the tree, and bind looks
 * up comment_input, fragment_container and comment_count in that order. It throws a
 * NullPointerException naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.moment.view.CommentInputView;

import views.ViewLookup;
import android.widget.TextView;

/**
 * Binds the views of layout moment_comment for its screen; bind fails with the id of the first missing view.
 */
public final class MomentCommentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CommentInputView commentInput;
    public final FrameLayout fragmentContainer;
    public final TextView commentCount;

    public MomentCommentBinding(ConstraintLayout rootView, CommentInputView commentInput, FrameLayout fragmentContainer, TextView commentCount) {
        this.rootView = rootView;
        this.commentInput = commentInput;
        this.fragmentContainer = fragmentContainer;
        this.commentCount = commentCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. It is added here when attachToParent is true, which
     * needs a non-null parent.
     */
    public static MomentCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_comment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentCommentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A failed lookup breaks out of this labelled block past the return, landing on the throw
        // with id holding the failing lookup.
        missingId: {
            id = R.id.comment_input;
            CommentInputView commentInput = ViewLookup.findChildViewById(id, view);
            if (commentInput == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewLookup.findChildViewById(id, view);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.comment_count;
            TextView commentCount = ViewLookup.findChildViewById(id, view);
            if (commentCount == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
            return new MomentCommentBinding((ConstraintLayout) view, commentInput, fragmentContainer, commentCount);
        }
        // Example: if comment_input and fragment_container exist but comment_count does not, id is
        // R.id.comment_count here, and the message names it in package:id/comment_count form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
