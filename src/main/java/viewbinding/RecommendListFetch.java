package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout recommend_list_fetch (the room invite dialog's "do not remind" check);
 * bind fails with the id of the first missing view.
 */
public final class RecommendListFetch implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox cbCheck;
    public final TextView tvCheckLabel;

    public RecommendListFetch(ConstraintLayout rootView, CheckBox cbCheck, TextView tvCheckLabel) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.tvCheckLabel = tvCheckLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecommendListFetch inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recommend_list_fetch, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecommendListFetch bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.cb_check;
            CheckBox cbCheck = ViewLookup.findChildViewById(id, view);
            if (cbCheck == null) {
                break missingId;
            }
            id = R.id.tv_check_label;
            TextView tvCheckLabel = ViewLookup.findChildViewById(id, view);
            if (tvCheckLabel == null) {
                break missingId;
            }
            return new RecommendListFetch((ConstraintLayout) view, cbCheck, tvCheckLabel);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
