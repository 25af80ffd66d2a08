package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout room_list_fragment; bind fails with the id of the first missing view.
 */
public final class RoomListFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public RoomListFragmentBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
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
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new RoomListFragmentBinding((ConstraintLayout) view);
    }
}
