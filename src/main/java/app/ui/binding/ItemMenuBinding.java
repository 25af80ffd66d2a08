/*
 * Wraps the menu item layout, whose FrameLayout root holds an icon and a text label. inflate
 * creates the view tree and passes it to bind. bind looks up the icon and then the text, and
 * builds the binding only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout item_menu; bind fails with the id of the first missing view.
 */
public final class ItemMenuBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvText;

    public ItemMenuBinding(FrameLayout rootView, ImageView ivIcon, TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent. The view is added only when attachToParent is true, which then needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.item_menu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemMenuBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A null lookup breaks out to the throw below and skips construction. The icon is checked
        // first, so if both views are absent the icon is the one reported.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewLookup.findChildViewById(id, view);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_text;
            TextView tvText = ViewLookup.findChildViewById(id, view);
            if (tvText == null) {
                break missingId;
            }
            // The layout root must be a FrameLayout; any other root type throws ClassCastException
            // here.
            return new ItemMenuBinding((FrameLayout) view, ivIcon, tvText);
        }
        // Reached only through a break, with id still holding the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
