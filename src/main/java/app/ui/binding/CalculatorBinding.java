/*
 * Binds the calculator layout: a summary row with nickname and score text, then a refreshable list
 * with an empty view. inflate builds the tree and bind fetches the six children in layout order,
 * stopping at the first missing one and throwing with its resource name. Otherwise it returns a
 * binding whose final fields hold the found views and whose getRoot is the inflated root.
 */
package app.ui.binding;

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
 * Calculator charm supporters page: summary row, refreshable list and empty view.
 */
public final class CalculatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View summaryView;
    public final TextView tvNickName;
    public final TextView tvScore;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public CalculatorBinding(ConstraintLayout rootView, View summaryView, TextView tvNickName, TextView tvScore, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView) {
        this.rootView = rootView;
        this.summaryView = summaryView;
        this.tvNickName = tvNickName;
        this.tvScore = tvScore;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CalculatorBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and the root's XML layout parameters are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static CalculatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters here; attaching happens below.
        View view = inflater.inflate(R.layout.calculator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CalculatorBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.summary_view;
            View summaryView = ViewLookup.findChildViewById(id, view);
            if (summaryView == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = ViewLookup.findChildViewById(id, view);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tv_score;
            TextView tvScore = ViewLookup.findChildViewById(id, view);
            if (tvScore == null) {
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
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // The root itself is cast, not looked up; a root other than a ConstraintLayout throws
            // ClassCastException here.
            return new CalculatorBinding((ConstraintLayout) view, summaryView, tvNickName, tvScore, refreshLayout, recyclerView, emptyView);
        }
        // Only reached through a break, so id holds the resource id of the lookup that returned
        // null; its full resource name goes into the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
