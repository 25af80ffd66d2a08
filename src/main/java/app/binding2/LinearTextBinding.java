/*
 * Inflates a LinearLayout with one TextView, attaches it when asked, and binds the text view. A
 * missing text view is reported by its resource name in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textView;

    public LinearTextBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LinearTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout's own root rather
        // than parent; bind then casts that root to LinearLayout.
        View view = inflater.inflate(R.layout.linear_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearTextBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            // Children are checked before the root cast, so a missing text view is reported even
            // if the root is the wrong type.
            return new LinearTextBinding((LinearLayout) view, textView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
