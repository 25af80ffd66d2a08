package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class AvatarTextBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final VAvatar avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    /**
     * All three children are required and stored; the variant comes from the caller.
     */
    public AvatarTextBinding(
        @NonNull ConstraintLayout root,
        @NonNull VAvatar avatar,
        @NonNull TextView nameText,
        @NonNull TextView descText,
        int variant
    ) {
        this.variant = variant;
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both branches return root, so the variant has no effect on the result.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}
