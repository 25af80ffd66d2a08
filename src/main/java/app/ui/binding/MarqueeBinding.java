/*
 * Wraps a ConstraintLayout root for three layouts told apart by constructor. The one taking a
 * MarqueeTextView records variant 2, the one taking an ImageView and a TextView records variant 0,
 * and the five-view one records variant 1. The class holds no field but root and variant, and
 * getRoot returns root for all three.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class MarqueeBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

 public MarqueeBinding(@NonNull ConstraintLayout rootView, @NonNull MarqueeTextView boardcast) {
  this.variant = 2;
  this.root = rootView;
 }

    @Override
    @NonNull
    public View getRoot() {
        // Variant 2 falls to the default branch, which returns the same root.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            default: return root;
        }
    }

 public MarqueeBinding(
  @NonNull ConstraintLayout rootView, @NonNull ImageView img, @NonNull TextView tvNickname) {
  this.variant = 0;
  this.root = rootView;
 }

 public MarqueeBinding(
  @NonNull ConstraintLayout rootView, @NonNull VAvatar img, @NonNull ImageView img2,
     @NonNull TextView tvNickname, @NonNull VImageView vipIconIv) {
  this.variant = 1;
  this.root = rootView;
 }
}
