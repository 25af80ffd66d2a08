/*
 * Wraps the popup_text layout in an immutable holder of its root and its one text view. Both
 * inflate overloads end in bind, which does the id lookup. The constructor checks nothing, so it
 * suits only a caller that already holds both views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout popup_text; bind fails with the id of the first missing view.
 */
public final class PopupTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView text;

    public PopupTextBinding(ConstraintLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PopupTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater returns the popup's own root, not the parent. A
        // non-null parent still lends its layout params. The view is added by hand below.
        View view = inflater.inflate(R.layout.popup_text, parent, false);
        if (attachToParent) {
            // An attachToParent of true needs a non-null parent; with null this line throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopupTextBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewLookup.findChildViewById(id, view);
            if (text == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            return new PopupTextBinding((ConstraintLayout) view, text);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
