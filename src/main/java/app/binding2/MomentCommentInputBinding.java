/*
 * Holds the QuickCommentEmojiBarView, EditText and send TextView of the moment_comment_input
 * layout, with its ConstraintLayout root. bind looks up quick_emoji_bar, tv_input_content and
 * tv_send in that order and throws a NullPointerException naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.moment.view.QuickCommentEmojiBarView;

import views.ViewLookup;

/**
 * Binds the views of layout moment_comment_input for its screen; bind fails with the id of the first missing view.
 */
public final class MomentCommentInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QuickCommentEmojiBarView quickEmojiBar;
    /**
     * Typed EditText, unlike tvSend, so it exposes editing methods such as getText returning an
     * Editable.
     */
    public final EditText tvInputContent;
    public final TextView tvSend;

    public MomentCommentInputBinding(ConstraintLayout rootView, QuickCommentEmojiBarView quickEmojiBar, EditText tvInputContent, TextView tvSend) {
        this.rootView = rootView;
        this.quickEmojiBar = quickEmojiBar;
        this.tvInputContent = tvInputContent;
        this.tvSend = tvSend;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentCommentInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. It is added here when attachToParent is true, which
     * needs a non-null parent.
     */
    public static MomentCommentInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_comment_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentCommentInputBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A failed lookup breaks out of this labelled block past the return, landing on the throw
        // with id holding the failing lookup.
        missingId: {
            id = R.id.quick_emoji_bar;
            QuickCommentEmojiBarView quickEmojiBar = ViewLookup.findChildViewById(id, view);
            if (quickEmojiBar == null) {
                break missingId;
            }
            id = R.id.tv_input_content;
            EditText tvInputContent = ViewLookup.findChildViewById(id, view);
            if (tvInputContent == null) {
                break missingId;
            }
            id = R.id.tv_send;
            TextView tvSend = ViewLookup.findChildViewById(id, view);
            if (tvSend == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
            return new MomentCommentInputBinding((ConstraintLayout) view, quickEmojiBar, tvInputContent, tvSend);
        }
        // Example: if quick_emoji_bar is missing, the other two ids are never looked up, and the
        // message names quick_emoji_bar in package:id/quick_emoji_bar form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
