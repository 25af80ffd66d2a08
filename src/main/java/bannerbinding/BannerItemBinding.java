package bannerbinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one cross-room gift banner layout (couple or normal); slot order follows the constructor, viewType tells which layout it holds.
 */
public final class BannerItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;
    public final View ninthView;
    public final View tenthView;
    public final int viewType;

    public BannerItemBinding(ConstraintLayout rootView, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView, View seventhView, View eighthView, View ninthView, View tenthView, int viewType) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The sender's avatar (first slot in both layouts). */
    public View getAvatar() {
        return firstView;
    }

    /** The line under the names: the relation text (couple) or the gift quantity (normal). */
    public View getInfoText() {
        return seventhView;
    }

    public View getSenderName() {
        return eighthView;
    }

    public View getReceiverName() {
        return ninthView;
    }

    public View getGiftIcon() {
        return tenthView;
    }

}
