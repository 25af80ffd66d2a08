package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout moment_section for its screen; bind fails with the id of the first missing view.
 */
public final class MomentSectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout appBarLayout;
    public final View bannerWidget;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public MomentSectionBinding(ConstraintLayout rootView, FrameLayout appBarLayout, View bannerWidget, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bannerWidget = bannerWidget;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MomentSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentSectionBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            FrameLayout appBarLayout = ViewLookup.findChildViewById(id, view);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.banner_widget;
            View bannerWidget = ViewLookup.findChildViewById(id, view);
            if (bannerWidget == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            return new MomentSectionBinding((ConstraintLayout) view, appBarLayout, bannerWidget, refreshLayout, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
