package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout load_footer; bind fails with the id of the first missing view.
 */
public final class LoadFooterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View tertiary;

    public LoadFooterBinding(ConstraintLayout rootView, View tertiary) {
        this.rootView = rootView;
        this.tertiary = tertiary;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoadFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.load_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoadFooterBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tertiary;
            View tertiary = ViewLookup.findChildViewById(id, view);
            if (tertiary == null) {
                break missingId;
            }
            return new LoadFooterBinding((ConstraintLayout) view, tertiary);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
