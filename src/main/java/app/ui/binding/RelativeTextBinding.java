/*
 * Holds two text views from a ConstraintLayout layout. bind requires four children in order: a
 * RelativeLayout, two TextViews and an SvgaImageViewRes. It throws naming the first one missing.
 * Only the two TextViews reach the binding, so the other two lookups act as presence checks.
 */
package app.ui.binding;

import android.view.View;
import views.ViewLookup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;


public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public RelativeTextBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView firstText,
        @NonNull TextView secondText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

  @NonNull
  public static RelativeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361933;
      // Required child that the binding does not keep: if it is absent, bind throws before either
      // text view is searched.
      RelativeLayout adNicknameTv = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
      if (adNicknameTv == null) {
        break missingId;
      }

      id = 2131364473;
      TextView nick1Tv = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nick1Tv == null) {
        break missingId;
      }

      id = 2131364819;
      TextView nick2Tv = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nick2Tv == null) {
        break missingId;
      }

      id = 2131365562;
      // Also required and not kept; a layout without it cannot be bound even when both texts
      // exist.
      SvgaImageViewRes svgaPkWinBling = (SvgaImageViewRes) ViewLookup.findChildViewById(id, rootView);
      if (svgaPkWinBling == null) {
        break missingId;
      }

      // nick1Tv becomes firstText and nick2Tv becomes secondText.
      return new RelativeTextBinding((ConstraintLayout) rootView, nick1Tv, nick2Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
