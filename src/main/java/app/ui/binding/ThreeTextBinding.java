/*
 * Holds three text views and an image under a ConstraintLayout root, all resolved by the caller
 * and passed to the constructor together with the variant. The constructor stores topCountTv,
 * topNameTv and topRankTv as textA, textB and textC, and topRoomIconTv as imageView. getRoot
 * returns root for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class ThreeTextBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    @NonNull
    public final VImageView imageView;

 public ThreeTextBinding(
  @NonNull ConstraintLayout rootView, @NonNull TextView topCountTv,
     @NonNull TextView topNameTv, @NonNull TextView topRankTv,
     @NonNull VImageView topRoomIconTv, int variant) {
  this.variant = variant;
  this.root = rootView;
  this.textA = topCountTv;
  this.textB = topNameTv;
  this.textC = topRankTv;
  this.imageView = topRoomIconTv;
 }

    @Override
    @NonNull
    public View getRoot() {
        // Only variant 0 has its own branch; any other value returns the same root.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}
