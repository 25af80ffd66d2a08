package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout svip_left_days_notice for its screen; bind fails with the id of the first missing view.
 */
public final class SVipLeftDaysNoticeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final TextView tvGoDetail;
    public final View toFloat;
    public final View progressBar;

    public SVipLeftDaysNoticeBinding(ConstraintLayout rootView, ImageView ivClose, TextView tvGoDetail, View toFloat, View progressBar) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvGoDetail = tvGoDetail;
        this.toFloat = toFloat;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SVipLeftDaysNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SVipLeftDaysNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.svip_left_days_notice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SVipLeftDaysNoticeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_go_detail;
            TextView tvGoDetail = ViewLookup.findChildViewById(id, view);
            if (tvGoDetail == null) {
                break missingId;
            }
            id = R.id.to_float;
            View toFloat = ViewLookup.findChildViewById(id, view);
            if (toFloat == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            View progressBar = ViewLookup.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }
            return new SVipLeftDaysNoticeBinding((ConstraintLayout) view, ivClose, tvGoDetail, toFloat, progressBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
