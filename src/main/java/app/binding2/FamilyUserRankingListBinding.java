/*
 * Binds the family_user_ranking_list tree into three typed children under a ConstraintLayout root:
 * a page switcher, a list and a refresh layout. The inflate overloads create the tree and pass it
 * to bind. Bind confirms each child in a set order before constructing the object.
 */
package app.binding2;

import com.telvilia.widget.widget.ui.switchpage.SwitchPageWidget;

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
 * Binds the views of layout family_user_ranking_list for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyUserRankingListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SwitchPageWidget switchPage;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Assigns the references directly. Bind is what ensures they are all non-null.
     */
    public FamilyUserRankingListBinding(ConstraintLayout rootView, SwitchPageWidget switchPage, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.switchPage = switchPage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyUserRankingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyUserRankingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is split from inflating so the parent can still supply layout params when
        // attachToParent is false.
        View view = inflater.inflate(R.layout.family_user_ranking_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyUserRankingListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // The order only affects the error message. If switch_page and refresh_layout are both
            // missing, the message names switch_page.
            id = R.id.switch_page;
            SwitchPageWidget switchPage = ViewLookup.findChildViewById(id, view);
            if (switchPage == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            // The root is a cast of the passed view. A view of any other class throws
            // ClassCastException here.
            return new FamilyUserRankingListBinding((ConstraintLayout) view, switchPage, recyclerView, refreshLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
