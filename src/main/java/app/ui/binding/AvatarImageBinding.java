package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class AvatarImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final VImageView badge;

    public final int variant;

    public AvatarImageBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView photo,
        @NonNull VImageView badge,
        int variant
    ) {
        this.root = root;
        this.photo = photo;
        this.badge = badge;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every case returns the same field, so the returned view never depends on the variant.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            default: return root;
        }
    }

 /**
  * This overload takes badge before photo and always records variant 0; the four-argument
  * constructor leaves the variant to the caller.
  */
 public AvatarImageBinding(
  @NonNull ConstraintLayout rootView, @NonNull VImageView badge, @NonNull ImageView photo) {
  this.variant = 0;
  this.root = rootView;
  this.badge = badge;
  this.photo = photo;
 }

    // The fun-game gift row (three-argument form, FunGameMessageHolder) under its views' own names.
    public VImageView getIvAvatar() { return badge; }
    public ImageView getIvTag() { return photo; }
    /** Variant 2 (medal path row): the arrow before each medal after the first. */
    public ImageView getIvIndicatorArrow() { return photo; }
}
