package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout room_list_fragment; bind fails with the id of the first missing view.
 */
public final class RoomListFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshView;

    public RoomListFragmentBinding(ConstraintLayout rootView, SmartRefreshLayout refreshView) {
        this.rootView = rootView;
        this.refreshView = refreshView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomListFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.refresh_view;
            SmartRefreshLayout refreshView = ViewLookup.findChildViewById(id, view);
            if (refreshView == null) {
                break missingId;
            }
            return new RoomListFragmentBinding((ConstraintLayout) view, refreshView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
