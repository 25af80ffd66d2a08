/*
 * Holds the views of a naming guide dialog, all supplied by its caller. These include locked and
 * unlocked layouts, a gift container and icon, an avatar, four text views and an int viewType. It
 * has no inflate or bind, so nothing here looks up views or checks them for null.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class NamingGuideDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout lockedLayout;
    public final LinearLayout unlockedLayout;
    public final LinearLayout giftContainer;
    /**
     * This is a separate field from rootView. getRoot returns rootView, so rootLayout is reached
     * only through this field.
     */
    public final ConstraintLayout rootLayout;
    public final TextView countText;
    public final TextView priceText;
    public final TextView nicknameText;
    public final TextView actionText;
    public final TextView actionButton;
    public final VAvatar avatar;
    public final VImageView giftIcon;
    /**
     * A plain int stored as given by the caller; nothing in this class reads or checks it.
     */
    public final int viewType;

    public NamingGuideDialogBinding(ConstraintLayout rootView, ConstraintLayout lockedLayout, LinearLayout unlockedLayout, LinearLayout giftContainer, ConstraintLayout rootLayout, TextView countText, TextView priceText, TextView nicknameText, TextView actionText, TextView actionButton, VAvatar avatar, VImageView giftIcon, int viewType) {
        this.rootView = rootView;
        this.lockedLayout = lockedLayout;
        this.unlockedLayout = unlockedLayout;
        this.giftContainer = giftContainer;
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.priceText = priceText;
        this.nicknameText = nicknameText;
        this.actionText = actionText;
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.giftIcon = giftIcon;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
