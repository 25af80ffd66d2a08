package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

/**
 * The fields are declared in the order first, fourth, third, second, but the constructor takes
 * them in order first to fourth. Assignment is by name, so the declaration order has no effect.
 */
public final class AvatarStatsBinding implements ViewBinding {
    public final int layoutVariant;

    public final ConstraintLayout rootView;

    public final VAvatar avatarView;

    public final TextView firstText;

    public final TextView fourthText;

    public final TextView thirdText;

    public final TextView secondText;

    /**
     * layoutVariant comes last and is supplied by the caller. getRoot() ignores it and always
     * returns rootView.
     */
    public AvatarStatsBinding(ConstraintLayout rootView, VAvatar avatarView, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public View getRoot() {
        switch (layoutVariant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
