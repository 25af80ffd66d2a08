/*
 * Holds one text view under a ConstraintLayout root, resolved in two ways. bind requires an image
 * and a text child, keeps only the text and tags the result variant 1. bindCompact requires a
 * single text child at another id and tags the result variant 2. Both throw naming the first child
 * missing, and getRoot returns root for every variant.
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
public final class TextLayoutBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public TextLayoutBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView text,
        int variant
    ) {
        this.variant = variant;
        this.root = root;
        this.text = text;
    }

  @NonNull
  public static TextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363091;
      // The image must be present for bind to succeed, though the binding keeps no reference to
      // it.
      ImageView img = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (img == null) {
        break missingId;
      }

      id = 2131365065;
      TextView tvNickname = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tvNickname == null) {
        break missingId;
      }

      // tvNickname becomes text; bind always records variant 1.
      return new TextLayoutBinding((ConstraintLayout) rootView, tvNickname, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextLayoutBinding bindCompact(@NonNull View rootView) {
    int id;
    missingId: {
      // A different id from bind's text lookup, so each method fits its own layout.
      id = 2131364595;
      TextView text = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (text == null) {
        break missingId;
      }

      return new TextLayoutBinding((ConstraintLayout) rootView, text, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public View getRoot() {
        // Variant 2 from bindCompact takes the default branch, which returns the same root.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            default: return root;
        }
    }
}
