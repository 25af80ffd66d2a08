package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.vgo.module.moment.view.QuickCommentEmojiBarView;
import com.telvilia.vgo.module.moment.widget.RichEditText;
import views.ViewLookup;

/**
 * The comment edit dialog's views (CommentEditDialogFragment): the rich input, the quick emoji bar, the mention button, the send button and the container of the friend search panel.
 */
public final class PopupHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RichEditText text;
    public final QuickCommentEmojiBarView emojiBar;
    public final ImageView ivMentionAt;
    public final TextView tvSend;
    /** The same view as {@link #tvSend}, under the name the IME send action clicks. */
    public final TextView removeButton;
    public final FrameLayout flSearchFriendFragmentContainer;
    /** The popup window these views are shown in, set by whoever shows them; dismissing it closes them. */
    public PopupWindow popup;

    public PopupHolder(ConstraintLayout rootView, RichEditText text, QuickCommentEmojiBarView emojiBar, ImageView ivMentionAt, TextView tvSend, FrameLayout flSearchFriendFragmentContainer) {
        this.rootView = rootView;
        this.text = text;
        this.emojiBar = emojiBar;
        this.ivMentionAt = ivMentionAt;
        this.tvSend = tvSend;
        this.removeButton = tvSend;
        this.flSearchFriendFragmentContainer = flSearchFriendFragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PopupHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.comment_edit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopupHolder bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.text;
            RichEditText text = ViewLookup.findChildViewById(id, view);
            if (text == null) {
                break missingId;
            }
            id = R.id.emoji_bar;
            QuickCommentEmojiBarView emojiBar = ViewLookup.findChildViewById(id, view);
            if (emojiBar == null) {
                break missingId;
            }
            id = R.id.iv_mention_at;
            ImageView ivMentionAt = ViewLookup.findChildViewById(id, view);
            if (ivMentionAt == null) {
                break missingId;
            }
            id = R.id.tv_send;
            TextView tvSend = ViewLookup.findChildViewById(id, view);
            if (tvSend == null) {
                break missingId;
            }
            id = R.id.fl_search_friend_fragment_container;
            FrameLayout flSearchFriendFragmentContainer = ViewLookup.findChildViewById(id, view);
            if (flSearchFriendFragmentContainer == null) {
                break missingId;
            }
            return new PopupHolder((ConstraintLayout) view, text, emojiBar, ivMentionAt, tvSend, flSearchFriendFragmentContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
