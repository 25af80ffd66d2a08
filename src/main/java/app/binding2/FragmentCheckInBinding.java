/*
 * Inflates or wraps the fragment_check_in layout and resolves its buttons, images and two lists
 * into one immutable holder. Both inflate overloads finish in bind, which checks each id in a
 * fixed order and throws with the first absent id's resource name. Otherwise it casts the root to
 * ConstraintLayout and builds the holder through the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_check_in for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentCheckInBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnGetReward;
    public final ImageView rlTaskBg;
    public final TextView tvTitle;
    public final LinearLayout llTaskReward;
    /**
     * rvTasks and rvCheckInDays are separate RecyclerViews; this class only holds them, so
     * adapters and layout managers must be attached by the caller.
     */
    public final RecyclerView rvTasks;
    public final ImageView ivAnimation;
    public final TextView btnCheckIn;
    public final RecyclerView rvCheckInDays;
    public final ImageView ivLoading;

    /**
     * Assigns fields in a different order from the parameters; the order has no effect, since each
     * assignment is independent and all the fields are final.
     */
    public FragmentCheckInBinding(ConstraintLayout rootView, TextView btnGetReward, ImageView rlTaskBg, TextView tvTitle, LinearLayout llTaskReward, RecyclerView rvTasks, ImageView ivAnimation, TextView btnCheckIn, RecyclerView rvCheckInDays, ImageView ivLoading) {
        this.ivLoading = ivLoading;
        this.btnCheckIn = btnCheckIn;
        this.rvCheckInDays = rvCheckInDays;
        this.rootView = rootView;
        this.btnGetReward = btnGetReward;
        this.rlTaskBg = rlTaskBg;
        this.tvTitle = tvTitle;
        this.llTaskReward = llTaskReward;
        this.rvTasks = rvTasks;
        this.ivAnimation = ivAnimation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCheckInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the view to parent itself, so bind always sees the layout's
     * root; a null parent with attachToParent true throws at addView.
     */
    public static FragmentCheckInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_check_in, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Needs the inflated root of fragment_check_in. The nine lookups run from the reward button to
     * the loading image, and the first null ends the walk.
     */
    public static FragmentCheckInBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.btn_get_reward;
            TextView btnGetReward = ViewLookup.findChildViewById(id, view);
            if (btnGetReward == null) {
                break missingId;
            }
            id = R.id.rl_task_bg;
            ImageView rlTaskBg = ViewLookup.findChildViewById(id, view);
            if (rlTaskBg == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ll_task_reward;
            LinearLayout llTaskReward = ViewLookup.findChildViewById(id, view);
            if (llTaskReward == null) {
                break missingId;
            }
            id = R.id.rv_tasks;
            RecyclerView rvTasks = ViewLookup.findChildViewById(id, view);
            if (rvTasks == null) {
                break missingId;
            }
            id = R.id.iv_animation;
            ImageView ivAnimation = ViewLookup.findChildViewById(id, view);
            if (ivAnimation == null) {
                break missingId;
            }
            id = R.id.btn_check_in;
            TextView btnCheckIn = ViewLookup.findChildViewById(id, view);
            if (btnCheckIn == null) {
                break missingId;
            }
            id = R.id.rv_check_in_days;
            RecyclerView rvCheckInDays = ViewLookup.findChildViewById(id, view);
            if (rvCheckInDays == null) {
                break missingId;
            }
            id = R.id.iv_loading;
            ImageView ivLoading = ViewLookup.findChildViewById(id, view);
            if (ivLoading == null) {
                break missingId;
            }
            // All nine views were found; the cast assumes the bound view is a ConstraintLayout and
            // throws ClassCastException otherwise.
            return new FragmentCheckInBinding((ConstraintLayout) view, btnGetReward, rlTaskBg, tvTitle, llTaskReward, rvTasks, ivAnimation, btnCheckIn, rvCheckInDays, ivLoading);
        }
        // Reached only by a break. For instance, with btn_check_in absent, id is R.id.btn_check_in
        // and the message carries that id's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
