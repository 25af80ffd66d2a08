package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

/**
 * Binding for a row of three avatars under one layout; the kind is kept but does not change which
 * view getRoot returns.
 */
public final class AvatarGroupBinding implements ViewBinding {

    public final int kind;
    public final ConstraintLayout rootLayout;
    public final VAvatar avatarLeft;
    public final VAvatar avatarCenter;
    public final VAvatar avatarRight;

    public AvatarGroupBinding(ConstraintLayout rootLayout, VAvatar avatarLeft, VAvatar avatarCenter, VAvatar avatarRight, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.avatarLeft = avatarLeft;
        this.avatarCenter = avatarCenter;
        this.avatarRight = avatarRight;
    }

    @Override
    public View getRoot() {
        // Both branches return the same layout, so any kind value, including negative ones, gives
        // the same root.
        return switch (kind) {
            case 0 -> rootLayout;
            default -> rootLayout;
        };
    }
}
