/*
 * Binds layout mute_record_list to an empty-list placeholder and a SmartRefreshLayout. inflate
 * creates the tree without attaching it, adds it to parent only when attachToParent is true, and
 * then calls bind. bind looks up the placeholder before the refresh layout. It returns a binding
 * only when both are found; otherwise it throws a NullPointerException naming the first id that
 * came back null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout mute_record_list; bind fails with the id of the first missing view.
 */
public final class MuteRecordListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so any view class carrying empty_list_view satisfies the lookup.
     */
    public final View emptyListView;
    public final SmartRefreshLayout refreshLayout;

    public MuteRecordListBinding(ConstraintLayout rootView, View emptyListView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyListView = emptyListView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MuteRecordListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MuteRecordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the later addView needs a non-null parent whenever
        // attachToParent is true.
        View view = inflater.inflate(R.layout.mute_record_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MuteRecordListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.empty_list_view;
            View emptyListView = ViewLookup.findChildViewById(id, view);
            if (emptyListView == null) {
                break missingId;
            }
            // Reached only when empty_list_view was found. If both ids are absent, the message
            // names empty_list_view, not refresh_layout.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            // The root is cast unchecked to ConstraintLayout, so a different root type throws
            // ClassCastException.
            return new MuteRecordListBinding((ConstraintLayout) view, emptyListView, refreshLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
