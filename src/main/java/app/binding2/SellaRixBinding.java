package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout sella_rix for its screen; bind fails with the id of the first missing view.
 */
public final class SellaRixBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvRenew;
    public final TextView tvUseOrCancel;
    public final View progressIndicator;
    public final View container;
    public final View progressTrack;

    public SellaRixBinding(ConstraintLayout rootView, TextView tvRenew, TextView tvUseOrCancel, View progressIndicator, View container, View progressTrack) {
        this.rootView = rootView;
        this.tvRenew = tvRenew;
        this.tvUseOrCancel = tvUseOrCancel;
        this.progressIndicator = progressIndicator;
        this.container = container;
        this.progressTrack = progressTrack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SellaRixBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SellaRixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sella_rix, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SellaRixBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_renew;
            TextView tvRenew = ViewLookup.findChildViewById(id, view);
            if (tvRenew == null) {
                break missingId;
            }
            id = R.id.tv_use_or_cancel;
            TextView tvUseOrCancel = ViewLookup.findChildViewById(id, view);
            if (tvUseOrCancel == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            View progressIndicator = ViewLookup.findChildViewById(id, view);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.container;
            View container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.progress_track;
            View progressTrack = ViewLookup.findChildViewById(id, view);
            if (progressTrack == null) {
                break missingId;
            }
            return new SellaRixBinding((ConstraintLayout) view, tvRenew, tvUseOrCancel, progressIndicator, container, progressTrack);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
