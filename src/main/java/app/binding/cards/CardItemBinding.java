package app.binding.cards;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View layoutContainer;
    public final View avatar;
    public final View nameView;
    public final TextView rankView;
    public final View coinsView;
    public final int viewType;

    public CardItemBinding(ConstraintLayout rootView, View layoutContainer, View avatar, View nameView, TextView rankView, View coinsView, int viewType) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.avatar = avatar;
        this.nameView = nameView;
        this.rankView = rankView;
        this.coinsView = coinsView;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // The user-task row (viewType 18, family credit list) under its own names: the claim button,
    // the reward chips and their row, the task icon and title.
    public View getComplete() { return layoutContainer; }
    public View getRewardBg() { return avatar; }
    public View getTaskIcon() { return nameView; }
    public TextView getTitle() { return rankView; }
    public View getRewardLayout() { return coinsView; }
}
