/*
 * Groups the views of one ConstraintLayout-rooted layout, plus an int viewType, into final fields
 * that the constructor fills. Unlike the bindings that have bind methods, it looks nothing up
 * itself: a caller finds each view and passes it in, and getRoot hands back the root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class DailyCheckInBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView firstText;
    public final TextView secondText;
    public final VImageView firstImage;
    public final VImageView secondImage;
    /**
     * Stored as passed; no code in this class reads it or checks its range.
     */
    public final int viewType;

    /**
     * Assigns each argument without a null check, so a null view passed here stays null in its
     * field.
     */
    public DailyCheckInBinding(ConstraintLayout rootView, FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame, ImageView icon, LinearLayout container, TextView firstText, TextView secondText, VImageView firstImage, VImageView secondImage, int viewType) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.icon = icon;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
