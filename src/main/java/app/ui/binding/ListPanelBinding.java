/*
 * Binds a panel layout whose LinearLayout root holds a ConstraintLayout container, three
 * TextViews, a RecyclerView and a VImageView. The inflate overloads inflate the layout and
 * delegate to bind, which looks up each child in a fixed order and stops at the first one that is
 * absent. The getters at the end return the same fields under other names, so both names reach one
 * view.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ListPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final VImageView iconView;

    public ListPanelBinding(LinearLayout root, ConstraintLayout container, TextView titleView, RecyclerView recyclerView, TextView subtitleView, TextView footerView, VImageView iconView) {
        this.root = root;
        this.container = container;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ListPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the panel root rather than parent, which
        // it would return when attaching, and bind needs that root.
        View view = inflater.inflate(R.layout.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListPanelBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Lookups run container, title_view, recycler_view, subtitle_view, footer_view, icon_view;
        // if both title_view and footer_view are absent, the message names only title_view.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            TextView subtitleView = ViewLookup.findChildViewById(id, view);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.footer_view;
            TextView footerView = ViewLookup.findChildViewById(id, view);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.icon_view;
            VImageView iconView = ViewLookup.findChildViewById(id, view);
            if (iconView == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout; any other root throws ClassCastException, but
            // only after all six lookups succeed.
            return new ListPanelBinding((LinearLayout) view, container, titleView, recyclerView, subtitleView, footerView, iconView);
        }
        // id still holds the id whose lookup failed, so getResourceName turns it into the
        // package-qualified resource name used in the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The custom background page's names (CustomBackgroundFragment): the purchase button, the
    // package grid, the photo area that opens the picker and the photo in it.
    public TextView getTvPurchaseBtn() { return footerView; }
    /**
     * Returns the same object as recyclerView; both fields are final, so the alias can never drift
     * from the field.
     */
    public RecyclerView getListContent() { return recyclerView; }
    public ConstraintLayout getParentEmptyStateView() { return container; }
    public VImageView getBackgroundPhoto() { return iconView; }
}
