/*
 * Binds the family_recommend tree into fields for a refresh layout, title and subtitle texts, a
 * list, an apply-record bar and its button, a load-state view and a progress view. The inflate
 * overloads build the tree and call bind. Bind checks the eight ids in order and constructs the
 * object only after all of them have been found. Two extra getters return the bar and the list
 * under other names.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.LoadStateView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout family_recommend for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyRecommendBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    /** The bar at the bottom holding the apply-record entry; the list keeps room for it. */
    public final View applyRecordView;
    public final TextView applyRecordButton;
    public final LoadStateView loadStateView;
    public final View progressView;

    /**
     * Only stores what it receives. Nothing here checks for null, so bind is the only path that
     * guarantees every field is present.
     */
    public FamilyRecommendBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, TextView titleView, TextView subtitleView, RecyclerView recyclerView, View applyRecordView, TextView applyRecordButton, LoadStateView loadStateView, View progressView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.applyRecordView = applyRecordView;
        this.applyRecordButton = applyRecordButton;
        this.loadStateView = loadStateView;
        this.progressView = progressView;
    }

    /** The view whose top the list's bottom gap reaches up to: the apply-record bar. */
    public View getAnchorView() {
        // Returns the field as set in the constructor. Calling this repeatedly always yields the
        // same view as applyRecordView.
        return applyRecordView;
    }

    /** The family list. */
    public RecyclerView getListView() {
        return recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself. Attaching is done by addView only when asked,
        // so a null parent must be paired with attachToParent false.
        View view = inflater.inflate(R.layout.family_recommend, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyRecommendBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            TextView subtitleView = ViewLookup.findChildViewById(id, view);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // The bar is checked before its button. A tree that has the button but no
            // apply_record_view fails on apply_record_view.
            id = R.id.apply_record_view;
            View applyRecordView = ViewLookup.findChildViewById(id, view);
            if (applyRecordView == null) {
                break missingId;
            }
            id = R.id.apply_record_button;
            TextView applyRecordButton = ViewLookup.findChildViewById(id, view);
            if (applyRecordButton == null) {
                break missingId;
            }
            id = R.id.load_state_view;
            // LoadStateView is an app class. The lookup must find a view of that class under
            // load_state_view, and a null result takes the missing-view path.
            LoadStateView loadStateView = ViewLookup.findChildViewById(id, view);
            if (loadStateView == null) {
                break missingId;
            }
            id = R.id.progress_view;
            View progressView = ViewLookup.findChildViewById(id, view);
            if (progressView == null) {
                break missingId;
            }
            // The root is cast rather than searched for, so bind on a view that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view exception.
            return new FamilyRecommendBinding((ConstraintLayout) view, refreshLayout, titleView, subtitleView, recyclerView, applyRecordView, applyRecordButton, loadStateView, progressView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
