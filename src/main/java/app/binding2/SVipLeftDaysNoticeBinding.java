/*
 * Gives typed access to the nine child views of the svip_left_days_notice layout and to its
 * ConstraintLayout root. Either inflate creates the layout or the caller supplies one, and bind
 * then resolves every view once in declaration order. Construction succeeds only when all nine ids
 * resolve, so a built instance always holds every view the constructor was given.
 */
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
import android.widget.ProgressBar;
import com.telvilia.vgo.module.home.imptevent.widget.CountDownTimeWidget;

/**
 * Binds the views of layout svip_left_days_notice for its screen; bind fails with the id of the first missing view.
 */
public final class SVipLeftDaysNoticeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final TextView tvGoDetail;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvRemain;
    public final ProgressBar pbProgress;
    /**
     * Declared as plain View, so any view class carrying v_progress_indicator is accepted without
     * a cast failure.
     */
    public final View vProgressIndicator;
    public final TextView tvProgress;
    /**
     * The only custom widget type here; a standard view under count_down_widget would fail the
     * typed assignment in bind.
     */
    public final CountDownTimeWidget countDownWidget;

    public SVipLeftDaysNoticeBinding(ConstraintLayout rootView, ImageView ivClose, TextView tvGoDetail, TextView tvTitle, TextView tvContent, TextView tvRemain, ProgressBar pbProgress, View vProgressIndicator, TextView tvProgress, CountDownTimeWidget countDownWidget) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvGoDetail = tvGoDetail;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvRemain = tvRemain;
        this.pbProgress = pbProgress;
        this.vProgressIndicator = vProgressIndicator;
        this.tvProgress = tvProgress;
        this.countDownWidget = countDownWidget;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SVipLeftDaysNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SVipLeftDaysNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root, which bind below requires;
        // attaching happens in the next step instead.
        View view = inflater.inflate(R.layout.svip_left_days_notice, parent, false);
        // A null parent with attachToParent true throws NullPointerException from addView, before
        // bind runs.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SVipLeftDaysNoticeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each lookup sets id first, so a break always leaves the id of the view that just failed.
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
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewLookup.findChildViewById(id, view);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_remain;
            TextView tvRemain = ViewLookup.findChildViewById(id, view);
            if (tvRemain == null) {
                break missingId;
            }
            id = R.id.pb_progress;
            ProgressBar pbProgress = ViewLookup.findChildViewById(id, view);
            if (pbProgress == null) {
                break missingId;
            }
            id = R.id.v_progress_indicator;
            // The View-typed local accepts any class, so this step can fail only when the id is
            // absent.
            View vProgressIndicator = ViewLookup.findChildViewById(id, view);
            if (vProgressIndicator == null) {
                break missingId;
            }
            id = R.id.tv_progress;
            TextView tvProgress = ViewLookup.findChildViewById(id, view);
            if (tvProgress == null) {
                break missingId;
            }
            id = R.id.count_down_widget;
            // This is the last lookup, so reaching the return below means all nine views resolved.
            CountDownTimeWidget countDownWidget = ViewLookup.findChildViewById(id, view);
            if (countDownWidget == null) {
                break missingId;
            }
            // Arguments are positional, and five in a row are TextView. Swapping two of them
            // compiles and silently binds the wrong views, so this call must follow the
            // constructor's parameter order.
            return new SVipLeftDaysNoticeBinding((ConstraintLayout) view, ivClose, tvGoDetail, tvTitle, tvContent, tvRemain, pbProgress, vProgressIndicator, tvProgress, countDownWidget);
        }
        // Example: with only count_down_widget missing, the eight earlier views are found and then
        // discarded, and the message names count_down_widget alone.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
