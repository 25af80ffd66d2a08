/*
 * Inflates or wraps the prop_item layout and exposes its two image views and one text view
 * alongside the root. Each inflate call ends in bind, which checks the three children in
 * declaration order. It throws, naming the resource, at the first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout prop_item for its screen; bind fails with the id of the first missing view.
 */
public final class PropItemBinding implements ViewBinding {
    /**
     * Declared as ViewGroup, but bind casts the root to ConstraintLayout, so the layout's root
     * must be a ConstraintLayout.
     */
    public final ViewGroup rootView;
    public final ImageView ivPropIcon;
    public final ImageView ivPropsUsed;
    public final TextView tvPropInfo;

    public PropItemBinding(ViewGroup rootView, ImageView ivPropIcon, ImageView ivPropsUsed, TextView tvPropInfo) {
        this.rootView = rootView;
        this.ivPropIcon = ivPropIcon;
        this.ivPropsUsed = ivPropsUsed;
        this.tvPropInfo = tvPropInfo;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static PropItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PropItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done separately by addView, so the
        // inflated view is bound rather than the parent. A null parent with attachToParent true
        // throws at addView.
        View view = inflater.inflate(R.layout.prop_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PropItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups stop at the first miss. If both iv_prop_icon and tv_prop_info were absent, only
        // iv_prop_icon would be named.
        missingId: {
            id = R.id.iv_prop_icon;
            ImageView ivPropIcon = ViewLookup.findChildViewById(id, view);
            if (ivPropIcon == null) {
                break missingId;
            }
            id = R.id.iv_props_used;
            ImageView ivPropsUsed = ViewLookup.findChildViewById(id, view);
            if (ivPropsUsed == null) {
                break missingId;
            }
            id = R.id.tv_prop_info;
            TextView tvPropInfo = ViewLookup.findChildViewById(id, view);
            if (tvPropInfo == null) {
                break missingId;
            }
            // The cast runs only after all three children are found, so a wrong root type surfaces
            // as a ClassCastException, not as the missing-view error.
            return new PropItemBinding((ConstraintLayout) view, ivPropIcon, ivPropsUsed, tvPropInfo);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
