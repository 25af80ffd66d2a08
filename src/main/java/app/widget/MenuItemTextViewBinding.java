/*
 * Inflates or wraps the menu_item_text_view layout and exposes its root and its sb_helper text
 * view; both inflate paths end in bind, so every instance made here has a non-null text view.
 */
package app.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout menu_item_text_view; bind fails with the id of the first missing view.
 */
public final class MenuItemTextViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView sbHelper;

    public MenuItemTextViewBinding(ConstraintLayout rootView, TextView sbHelper) {
        this.rootView = rootView;
        this.sbHelper = sbHelper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MenuItemTextViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MenuItemTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the layout root that bind casts; a given
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.menu_item_text_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(view);
        }
        return bind(view);
    }

    public static MenuItemTextViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.sb_helper;
            TextView sbHelper = ViewLookup.findChildViewById(id, view);
            if (sbHelper == null) {
                break missingId;
            }
            // The view must be the ConstraintLayout root, or this cast throws.
            return new MenuItemTextViewBinding((ConstraintLayout) view, sbHelper);
        }
        // Reached only through the break, with id still set to the lookup that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
