package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout room_profile; bind fails with the id of the first missing view.
 */
public final class RoomProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public RoomProfileBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomProfileBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new RoomProfileBinding((ConstraintLayout) view);
    }
}
