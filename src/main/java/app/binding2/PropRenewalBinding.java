/*
 * Inflates or wraps prop_renewal and collects a nested binding for the included player_binding
 * view, plus a refresh layout, an empty placeholder and a recycler view. bind finds each child in
 * turn. It hands the player_binding view to media.PropPackageBinding.bind before moving on. It
 * throws an exception naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of layout prop_renewal for its screen; bind fails with the id of the first missing view.
 */
public final class PropRenewalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A binding of its own, built from the player_binding child rather than from a single view.
     * The views inside it are reached through this object.
     */
    public final media.PropPackageBinding playerBinding;
    public final SmartRefreshLayout refreshLayout;
    public final View emptyView;
    public final RecyclerView recyclerView;

    public PropRenewalBinding(ConstraintLayout rootView, media.PropPackageBinding playerBinding, SmartRefreshLayout refreshLayout, View emptyView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.playerBinding = playerBinding;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PropRenewalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to the parent only when attachToParent is
     * true, which then needs a non-null parent.
     */
    public static PropRenewalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.prop_renewal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PropRenewalBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.player_binding;
            // Looked up as a plain View because it only serves as the root handed to the nested
            // bind.
            View playerBindingView = ViewLookup.findChildViewById(id, view);
            if (playerBindingView == null) {
                break missingId;
            }
            // Runs before the remaining lookups and is not inside a try, so anything the nested
            // bind throws escapes unchanged. In that case refresh_layout, empty_view and
            // recycler_view are never checked.
            media.PropPackageBinding playerBinding = media.PropPackageBinding.bind(playerBindingView);
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only when all four lookups and the nested bind have succeeded. The root must
            // be a ConstraintLayout for this cast.
            return new PropRenewalBinding((ConstraintLayout) view, playerBinding, refreshLayout, emptyView, recyclerView);
        }
        // id still holds the last id tried, which is the one that came back null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
