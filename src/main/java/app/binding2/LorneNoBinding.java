package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout lorne_no for its screen; bind fails with the id of the first missing view.
 */
public final class LorneNoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public LorneNoBinding(ConstraintLayout rootView, View recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LorneNoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LorneNoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lorne_no, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LorneNoBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.recycler_view;
            View recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            return new LorneNoBinding((ConstraintLayout) view, recyclerView, refreshLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
