package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.switchpage.SwitchPageWidget;

import views.ViewLookup;

/**
 * Binds the views of layout family_ranking_list for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyRankingListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final SwitchPageWidget switchPage;

    public FamilyRankingListBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, SwitchPageWidget switchPage) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.switchPage = switchPage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyRankingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyRankingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_ranking_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyRankingListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.switch_page;
            SwitchPageWidget switchPage = ViewLookup.findChildViewById(id, view);
            if (switchPage == null) {
                break missingId;
            }
            return new FamilyRankingListBinding((ConstraintLayout) view, refreshLayout, switchPage);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
