/*
 * Binding for a LinearLayout root holding one TextView, label. inflate creates the layout and bind
 * looks up label, throwing with the resource name if it is absent.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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

    /**
     * With no parent, layout params declared on the inflated root are not applied.
     */
    public static TextLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens through addView below, so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.text_label, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TextLabelBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewLookup.findChildViewById(id, view);
            if (label == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new TextLabelBinding((LinearLayout) view, label);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
