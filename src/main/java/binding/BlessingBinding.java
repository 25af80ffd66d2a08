package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout blessing; bind fails with the id of the first missing view.
 */
public final class BlessingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvBlessingFive;

    public BlessingBinding(ConstraintLayout rootView, TextView tvBlessingFive) {
        this.rootView = rootView;
        this.tvBlessingFive = tvBlessingFive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BlessingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlessingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.blessing, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BlessingBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_blessing_five;
            TextView tvBlessingFive = ViewLookup.findChildViewById(id, view);
            if (tvBlessingFive == null) {
                break missingId;
            }
            return new BlessingBinding((ConstraintLayout) view, tvBlessingFive);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
