/*
 * Wraps a ConstraintLayout root for several room list layouts, each identified by variant. inflate
 * builds one layout without a parent, requires its lock image and an android.R.id.text1 text view,
 * and tags it variant 1. The view-typed constructors record 0, 2 or 4 according to their parameter
 * list, and the int constructor takes any value. The class holds no field but root and variant,
 * and getRoot returns root for every variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import views.ViewLookup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.widget.widget.list.AutoScrollRecyclerView;
import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;


/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class RoomItemBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

 public RoomItemBinding(@NonNull ConstraintLayout rootView, int variant) {
  this.variant = variant;
  this.root = rootView;
 }

  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller adds it.
    View rootView = inflater.inflate(2131559319, null, false);
    int id;
    missingId: {
      id = 2131362911;
      ImageView ivLock = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivLock == null) {
        break missingId;
      }

      // This is the platform's android.R.id.text1 rather than an app id, so the layout's text view
      // must carry that framework id.
      id = android.R.id.text1;
      TextView textView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // inflate always records variant 1 for this layout.
      return new RoomItemBinding((ConstraintLayout) rootView, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public View getRoot() {
        // Every branch returns root, so variant plays no part in the result.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            case 2: return root;
            case 3: return root;
            default: return root;
        }
    }

 /**
  * Told apart from the other constructors by its parameter types; records variant 0.
  */
 public RoomItemBinding(
  @NonNull ConstraintLayout rootView, @NonNull ImageView divider, @NonNull TextView textView) {
  this.variant = 0;
  this.root = rootView;
 }

 public RoomItemBinding(
  @NonNull ConstraintLayout rootView, @NonNull VAvatar ivAvatar,
     @NonNull ImageView ivFollow, @NonNull TextView tvName,
     @NonNull VImageView ivUser) {
  // The five-view form records variant 2.
  this.variant = 2;
  this.root = rootView;
 }

 public RoomItemBinding(
  @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContributionBluePanel,
     @NonNull ImageView ivCrown, @NonNull VAvatar ivRoomBg,
     @NonNull ImageView ivRoomCover, @NonNull ConstraintLayout llRoomFollow,
     @NonNull LinearLayout llUserLayout, @NonNull AutoScrollRecyclerView rvUserList,
     @NonNull AutoScrollRecyclerView rvUserListEmpty, @NonNull SvgaImageViewRes svgaAvatarBling,
     @NonNull TextView tvLabel, @NonNull MarqueeTextView tvRoomName,
     @NonNull TextView tvRoomOwner) {
  // The thirteen-view form records variant 4.
  this.variant = 4;
  this.root = rootView;
 }
}
