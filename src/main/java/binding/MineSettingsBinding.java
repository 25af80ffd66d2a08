package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout mine_settings; bind fails with the id of the first missing view.
 */
public final class MineSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View checkVersionItem;

    public MineSettingsBinding(ConstraintLayout rootView, View checkVersionItem) {
        this.rootView = rootView;
        this.checkVersionItem = checkVersionItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MineSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MineSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MineSettingsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.check_version_item;
            View checkVersionItem = ViewLookup.findChildViewById(id, view);
            if (checkVersionItem == null) {
                break missingId;
            }
            return new MineSettingsBinding((ConstraintLayout) view, checkVersionItem);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
