/*
 * Turns an icon_tip layout into typed view fields: inflate builds the view tree, optionally adds
 * it to the parent, then passes it to bind, which looks up fl_root and then iv_icon and wraps them
 * together with the root.
 */
package tip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout icon_tip; bind fails with the id of the first missing view.
 */
public final class IconTipBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View flRoot;
    public final View ivIcon;

    public IconTipBinding(FrameLayout rootView, View flRoot, View ivIcon) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.ivIcon = ivIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IconTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding the view afterwards makes the result the layout
        // itself rather than the parent, so bind gets the layout root; parent must be non-null
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.icon_tip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IconTipBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.fl_root;
            View flRoot = ViewLookup.findChildViewById(id, view);
            if (flRoot == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            View ivIcon = ViewLookup.findChildViewById(id, view);
            if (ivIcon == null) {
                break missingId;
            }
            // The cast requires the layout's top view to be a FrameLayout; any other root type
            // throws ClassCastException here.
            return new IconTipBinding((FrameLayout) view, flRoot, ivIcon);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
