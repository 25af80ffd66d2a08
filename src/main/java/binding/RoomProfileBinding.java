package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout room_profile; bind fails with the id of the first missing view.
 */
public final class RoomProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View settingContainer;

    public RoomProfileBinding(ConstraintLayout rootView, View settingContainer) {
        this.rootView = rootView;
        this.settingContainer = settingContainer;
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
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.setting_container;
            View settingContainer = ViewLookup.findChildViewById(id, view);
            if (settingContainer == null) {
                break missingId;
            }
            return new RoomProfileBinding((ConstraintLayout) view, settingContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
