package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class SharedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatarUser;
    public final ImageView userLevelIcon;
    public final ImageView wealthLevelIcon;
    public final LinearLayout llHonorIconsMember;
    public final TextView receiveCountText;
    public final TextView nameText;
    public final TextView rankNumberText;
    public final VImageView giftIcon;
    public final int viewType;

    public SharedBinding(ConstraintLayout rootView, VAvatar avatarUser, ImageView userLevelIcon, ImageView wealthLevelIcon, LinearLayout llHonorIconsMember, TextView receiveCountText, TextView nameText, TextView rankNumberText, VImageView giftIcon, int viewType) {
        this.rootView = rootView;
        this.avatarUser = avatarUser;
        this.userLevelIcon = userLevelIcon;
        this.wealthLevelIcon = wealthLevelIcon;
        this.llHonorIconsMember = llHonorIconsMember;
        this.receiveCountText = receiveCountText;
        this.nameText = nameText;
        this.rankNumberText = rankNumberText;
        this.giftIcon = giftIcon;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
