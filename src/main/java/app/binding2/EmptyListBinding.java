/*
 * Binds the empty_list layout: a LinearLayout root with an empty-state view, an icon, an included
 * account block, a RecyclerView inside a SmartRefreshLayout and a text. bind walks the required
 * ids in order, turns the included block into its own AccountManageBinding and builds the holder,
 * or throws naming the first id that was not found. inflate only creates the tree and defers to
 * bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.AccountManageBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class EmptyListBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ListEmptyView emptyView;

    public final ImageView iconImage;

    /**
     * Binding of the included layout, built from the view found under footer_binding rather than a
     * view itself.
     */
    public final AccountManageBinding footerBinding;

    public final RecyclerView listView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView emptyText;

    public EmptyListBinding(LinearLayout rootLayout, ListEmptyView emptyView, ImageView iconImage,
            AccountManageBinding footerBinding, RecyclerView listView,
            SmartRefreshLayout refreshLayout, TextView emptyText) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.iconImage = iconImage;
        this.footerBinding = footerBinding;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static EmptyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself, not parent, which
        // bind then casts to LinearLayout.
        View view = inflater.inflate(R.layout.empty_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmptyListBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewLookup.findChildViewById(id, view);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.footer_binding;
            // Found as a plain View because it is the root of an included layout; its children are
            // bound next.
            View footerBindingView = ViewLookup.findChildViewById(id, view);
            if (footerBindingView == null) {
                break missingId;
            }
            // Runs before list_view is looked up, so this nested bind happens even when a later
            // required id turns out to be missing.
            AccountManageBinding footerBinding = AccountManageBinding.bind(footerBindingView);
            id = R.id.list_view;
            RecyclerView listView = ViewLookup.findChildViewById(id, view);
            if (listView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewLookup.findChildViewById(id, view);
            if (emptyText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, else the cast throws ClassCastException.
            return new EmptyListBinding((LinearLayout) view, emptyView, iconImage, footerBinding, listView, refreshLayout, emptyText);
        }
        // Reached only through a break; id still holds the id of the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
