/*
 * Holds an image and a text view under a ConstraintLayout root. bind looks up the two children by
 * numeric resource id, stops at the first one missing and throws with its resource name, and tags
 * the result as variant 4. Callers using the constructor pick the variant themselves.
 */
package app.ui.binding;

import android.view.View;
import views.ViewLookup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for.
 */
public final class ImageTextBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

 public ImageTextBinding(
  @NonNull ConstraintLayout rootView, @NonNull ImageView img, @NonNull TextView tvNickname,
     int variant) {
  this.variant = variant;
  this.root = rootView;
  this.image = img;
  this.text = tvNickname;
 }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, then the text; id always holds the one being tried, so the
      // thrown message names the first absent child.
      id = 2131362992;
      ImageView img = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (img == null) {
        break missingId;
      }

      id = 2131364562;
      TextView tvNickname = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tvNickname == null) {
        break missingId;
      }

      // bind always records variant 4, whatever view tree it was given.
      return new ImageTextBinding((ConstraintLayout) rootView, img, tvNickname, 4);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public View getRoot() {
        // Every branch returns root, so variant does not change the result.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            case 2: return root;
            case 3: return root;
            case 4: return root;
            default: return root;
        }
    }
}
