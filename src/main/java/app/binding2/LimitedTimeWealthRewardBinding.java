/*
 * Wraps the limited_time_wealth_reward layout in typed fields: a close icon, a title, a countdown
 * widget, a reward list and a go-detail text, all under a ConstraintLayout root. Both inflate
 * methods end in bind. Bind fills the five children one lookup at a time and throws with the name
 * of the first id that finds nothing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.home.imptevent.widget.CountDownTimeWidget;

import views.ViewLookup;

/**
 * Binds the views of layout limited_time_wealth_reward for its screen; bind fails with the id of the first missing view.
 */
public final class LimitedTimeWealthRewardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final TextView tvTitle;
    public final CountDownTimeWidget countDownTimeWidget;
    public final RecyclerView rvReward;
    public final TextView tvGoDetail;

    /**
     * Assigns the views without checking them. Non-null fields are guaranteed only when bind
     * builds the object.
     */
    public LimitedTimeWealthRewardBinding(ConstraintLayout rootView, ImageView ivClose, TextView tvTitle, CountDownTimeWidget countDownTimeWidget, RecyclerView rvReward, TextView tvGoDetail) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.countDownTimeWidget = countDownTimeWidget;
        this.rvReward = rvReward;
        this.tvGoDetail = tvGoDetail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given a container's layout
     * params.
     */
    public static LimitedTimeWealthRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LimitedTimeWealthRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and false stops the inflater from attaching.
        // The manual addView that follows needs a non-null parent.
        View view = inflater.inflate(R.layout.limited_time_wealth_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Bind runs after the attach, so a failed lookup leaves the new view already inside
        // parent.
        return bind(view);
    }

    public static LimitedTimeWealthRewardBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Suppose count_down_time_widget is missing. iv_close and tv_title resolve, the break
        // leaves id at R.id.count_down_time_widget, and rv_reward and tv_go_detail are never
        // looked up.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.count_down_time_widget;
            CountDownTimeWidget countDownTimeWidget = ViewLookup.findChildViewById(id, view);
            if (countDownTimeWidget == null) {
                break missingId;
            }
            id = R.id.rv_reward;
            RecyclerView rvReward = ViewLookup.findChildViewById(id, view);
            if (rvReward == null) {
                break missingId;
            }
            id = R.id.tv_go_detail;
            TextView tvGoDetail = ViewLookup.findChildViewById(id, view);
            if (tvGoDetail == null) {
                break missingId;
            }
            // The root is cast only after all five children are found. A non-ConstraintLayout root
            // throws ClassCastException here.
            return new LimitedTimeWealthRewardBinding((ConstraintLayout) view, ivClose, tvTitle, countDownTimeWidget, rvReward, tvGoDetail);
        }
        // Reached only through a break, so id is the lookup that failed and the message shows its
        // resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
