/*
 * Holds the views of the room calculator result: the caller passes an already-found root and
 * twelve child views to the constructor, and getRoot returns that root. Nothing is inflated or
 * looked up here, so the caller must supply non-null views from one tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Room calculator result: top charm and top supporter with their scores, ids, totals and the end time.
 */
public final class RoomCalculatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar topCharmAvatar;
    public final VAvatar topSupporterAvatar;
    public final TextView topCharmNickname;
    public final TextView charmScore;
    public final TextView charmUid;
    public final TextView endCalculator;
    public final TextView topSupporterNickname;
    public final TextView supporterScore;
    public final TextView supporterUid;
    public final TextView endTime;
    public final TextView supporterSum;
    public final TextView supporterCount;

    /**
     * Argument order matters: ten of the parameters are TextViews. Swapping two of them still
     * compiles, and text would then land in the wrong view.
     */
    public RoomCalculatorBinding(ConstraintLayout rootView, VAvatar topCharmAvatar, VAvatar topSupporterAvatar, TextView topCharmNickname, TextView charmScore, TextView charmUid, TextView endCalculator, TextView topSupporterNickname, TextView supporterScore, TextView supporterUid, TextView endTime, TextView supporterSum, TextView supporterCount) {
        this.rootView = rootView;
        this.topCharmAvatar = topCharmAvatar;
        this.topSupporterAvatar = topSupporterAvatar;
        this.topCharmNickname = topCharmNickname;
        this.charmScore = charmScore;
        this.charmUid = charmUid;
        this.endCalculator = endCalculator;
        this.topSupporterNickname = topSupporterNickname;
        this.supporterScore = supporterScore;
        this.supporterUid = supporterUid;
        this.endTime = endTime;
        this.supporterSum = supporterSum;
        this.supporterCount = supporterCount;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
