package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout recommend_list_fetch: the room invite dialog's "do not remind me" row
 * (the row, its check box and label); bind fails with the id of the first missing view.
 */
public final class RecommendListFetch implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llCheck;
    public final CheckBox checkBox;
    public final TextView checkLabel;

    public RecommendListFetch(ConstraintLayout rootView, LinearLayout llCheck, CheckBox checkBox, TextView checkLabel) {
        this.rootView = rootView;
        this.llCheck = llCheck;
        this.checkBox = checkBox;
        this.checkLabel = checkLabel;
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
            id = R.id.ll_check;
            LinearLayout llCheck = ViewLookup.findChildViewById(id, view);
            if (llCheck == null) {
                break missingId;
            }
            id = R.id.cb_check;
            CheckBox checkBox = ViewLookup.findChildViewById(id, view);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.tv_check_label;
            TextView checkLabel = ViewLookup.findChildViewById(id, view);
            if (checkLabel == null) {
                break missingId;
            }
            return new RecommendListFetch((ConstraintLayout) view, llCheck, checkBox, checkLabel);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
