/*
 * Wraps an inflated visitors tree, holding the ConstraintLayout root, a SmartRefreshLayout, three
 * text views and a RecyclerView in final fields. inflate creates the tree and passes its root to
 * bind. bind resolves the five children by id in a fixed order and returns the binding only when
 * every one is found. Otherwise it throws a NullPointerException whose message carries the
 * resource name of the first unresolved id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout visitors for its screen; bind fails with the id of the first missing view.
 */
public final class VisitorsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView upgradeButton;
    public final TextView visitorsCountText;
    public final TextView vipRecordText;
    public final RecyclerView recyclerView;

    /**
     * Parameter order matches the field order; bind passes the five children in the same order it
     * looks them up.
     */
    public VisitorsBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, TextView upgradeButton, TextView visitorsCountText, TextView vipRecordText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.upgradeButton = upgradeButton;
        this.visitorsCountText = visitorsCountText;
        this.vipRecordText = vipRecordText;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VisitorsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VisitorsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached afterwards so bind receives its root;
        // attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.visitors, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VisitorsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run refresh_layout first and recycler_view last, so when two views are missing
        // the exception names the earlier one in this order.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.upgrade_button;
            TextView upgradeButton = ViewLookup.findChildViewById(id, view);
            if (upgradeButton == null) {
                break missingId;
            }
            id = R.id.visitors_count_text;
            TextView visitorsCountText = ViewLookup.findChildViewById(id, view);
            if (visitorsCountText == null) {
                break missingId;
            }
            id = R.id.vip_record_text;
            TextView vipRecordText = ViewLookup.findChildViewById(id, view);
            if (vipRecordText == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new VisitorsBinding((ConstraintLayout) view, refreshLayout, upgradeButton, visitorsCountText, vipRecordText, recyclerView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the layout's id name rather than a number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
