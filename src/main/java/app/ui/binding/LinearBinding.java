/*
 * Wraps a LinearLayout root for more than one layout. The two-argument constructor takes variant
 * from the caller, while the four-argument one always records variant 1. The class holds no field
 * but root and variant, and getRoot returns root for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class LinearBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final LinearLayout root;

 public LinearBinding(@NonNull LinearLayout rootView, int variant) {
  this.variant = variant;
  this.root = rootView;
 }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0: return root;
            case 1: return root;
            default: return root;
        }
    }

 public LinearBinding(
  @NonNull LinearLayout rootView, @NonNull TextView memberCountV, @NonNull TextView nameV,
     @NonNull VImageView seeCallV) {
  this.variant = 1;
  this.root = rootView;
 }
}
