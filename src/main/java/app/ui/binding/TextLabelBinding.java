package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a LinearLayout holding a single label.
 */
public final class TextLabelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView label;

  public TextLabelBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
