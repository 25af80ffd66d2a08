/*
 * Binds the quick-comment emoji bar. Its layout root is a RecyclerView with no required children,
 * so bind looks up no ids and only casts the root. The inflate overloads return that root detached
 * unless asked to attach it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Horizontal bar of quick-comment emojis; the root is the list itself.
 */
public final class QuickCommentEmojiBarBinding implements ViewBinding {
    public final RecyclerView rootView;

    public QuickCommentEmojiBarBinding(RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static QuickCommentEmojiBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickCommentEmojiBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.quick_comment_emoji_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static QuickCommentEmojiBarBinding bind(View view) {
        // No id is checked; a root that is not a RecyclerView fails here with ClassCastException.
        return new QuickCommentEmojiBarBinding((RecyclerView) view);
    }
}
