package base;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class BlackListItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View userAvatar;
    public final View operatorAvatar;
    public final View blackDateText;
    public final View blackRemainText;
    public final View blackTimeText;
    public final View nameText;
    public final View nameOpText;
    public final View shortIdOpText;
    public final View shortIdUserText;
    public final int viewType;

    public BlackListItemBinding(ConstraintLayout rootView, View userAvatar, View operatorAvatar, View blackDateText, View blackRemainText, View blackTimeText, View nameText, View nameOpText, View shortIdOpText, View shortIdUserText, int viewType) {
        this.rootView = rootView;
        this.userAvatar = userAvatar;
        this.operatorAvatar = operatorAvatar;
        this.blackDateText = blackDateText;
        this.blackRemainText = blackRemainText;
        this.blackTimeText = blackTimeText;
        this.nameText = nameText;
        this.nameOpText = nameOpText;
        this.shortIdOpText = shortIdOpText;
        this.shortIdUserText = shortIdUserText;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
