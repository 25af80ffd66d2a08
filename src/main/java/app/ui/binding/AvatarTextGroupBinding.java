/*
 * Holds a ConstraintLayout root, an avatar and three text views, all supplied by the caller
 * through the single constructor. getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

public final class AvatarTextGroupBinding implements ViewBinding {
    /**
     * Kept as passed in. Inside this class only the switch in getRoot reads it.
     */
    public final int variant;

    public final ConstraintLayout rootView;
    public final VAvatar avatarView;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public AvatarTextGroupBinding(
            ConstraintLayout rootView,
            VAvatar avatarView,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public final View getRoot() {
        // Every value of variant, including values other than 0, returns the same rootView.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
