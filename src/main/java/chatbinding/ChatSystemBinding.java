/*
 * Carries a ConstraintLayout root, one TextView and an int view type, all final and set once by
 * the constructor; getRoot returns that root.
 */
package chatbinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class ChatSystemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Kept as given; nothing in this class reads it.
     */
    public final int viewType;
    public final TextView contentText;

    public ChatSystemBinding(ConstraintLayout rootView, int viewType, TextView contentText) {
        this.rootView = rootView;
        this.viewType = viewType;
        this.contentText = contentText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
