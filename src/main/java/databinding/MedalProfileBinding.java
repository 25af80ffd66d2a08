package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import views.ViewLookup;

/**
 * Binds the views of layout medal_profile; bind fails with the id of the first missing view.
 */
public final class MedalProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View topView;
    public final VgoTopBar topBar;

    public MedalProfileBinding(ConstraintLayout rootView, View topView, VgoTopBar topBar) {
        this.rootView = rootView;
        this.topView = topView;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MedalProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedalProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.medal_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MedalProfileBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.top_view;
            View topView = ViewLookup.findChildViewById(id, view);
            if (topView == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            return new MedalProfileBinding((ConstraintLayout) view, topView, topBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
