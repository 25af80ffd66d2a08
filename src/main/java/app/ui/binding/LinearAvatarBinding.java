/*
 * Keeps an avatar and a name text under a LinearLayout root for two layouts. The two constructors
 * take the same three types in a different order: avatar before text records variant 0, and text
 * before avatar records variant 1. Both fill the same fields, and getRoot returns root either way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class LinearAvatarBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public final VAvatar avatar;

 public LinearAvatarBinding(
  @NonNull LinearLayout rootView, @NonNull VAvatar avatar, @NonNull TextView nameTv) {
  this.variant = 0;
  this.root = rootView;
  this.avatar = avatar;
  this.text = nameTv;
 }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }

 public LinearAvatarBinding(
  @NonNull LinearLayout rootView, @NonNull TextView vTextV, @NonNull VAvatar vAvatarV) {
  this.variant = 1;
  this.root = rootView;
  this.text = vTextV;
  this.avatar = vAvatarV;
 }
}
