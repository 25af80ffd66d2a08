package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout room_select_fragment for its screen; bind fails with the id of the first missing view.
 */
public final class RoomSelectFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final View topBar;
    public final EditText etSearchInput;

    public RoomSelectFragmentBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, View topBar, EditText etSearchInput) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.etSearchInput = etSearchInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomSelectFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomSelectFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_select_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomSelectFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.top_bar;
            View topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.et_search_input;
            EditText etSearchInput = ViewLookup.findChildViewById(id, view);
            if (etSearchInput == null) {
                break missingId;
            }
            return new RoomSelectFragmentBinding((ConstraintLayout) view, refreshLayout, topBar, etSearchInput);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
