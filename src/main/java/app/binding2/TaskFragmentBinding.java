/*
 * Binds the task_fragment layout under a ConstraintLayout root: two task lists, a web view, an
 * entry row, a check-in block, a rewards flow layout and a lottery section with its counters.
 * inflate inflates without attaching, adds the root to parent if asked, and hands it to bind. bind
 * looks up eighteen children in a fixed order and builds the binding only when every one is found.
 * The first null ends the lookups and throws a NullPointerException carrying that view's resource
 * name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.web.BaseWebView;

import views.ViewLookup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import com.telvilia.widget.widget.FlowLayout;

/**
 * Binds the views of layout task_fragment for its screen; bind fails with the id of the first missing view.
 */
public final class TaskFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvTaskNewUser;
    public final RecyclerView rvTaskDaily;
    public final BaseWebView webView;
    public final TextView tvEntry;
    public final LinearLayout llEntry;
    public final ImageView ivEntry;
    public final NestedScrollView scrollView;
    /**
     * Typed as plain View, so the binding asks nothing of lottery_section beyond being a View.
     */
    public final View lotterySection;
    public final ImageView taskBadge;
    public final ImageView ivCheckIn;
    public final TextView tvCheckInTitle;
    public final TextView tvCheckInCrystal;
    public final TextView btn;
    public final FlowLayout flRewards;
    public final ImageView lotteryBadge;
    public final TextView tvCrystalCount;
    public final TextView tvLuckyWheelTimes;
    /**
     * Declared last but passed sixth to the constructor, right after tvEntry; arguments follow the
     * constructor's order, not the field order.
     */
    public final TextView tvCountdown;

    /**
     * Only stores the nineteen references as given, with no lookup and no null check, so building
     * the binding directly bypasses the checks bind makes.
     */
    public TaskFragmentBinding(ConstraintLayout rootView, RecyclerView rvTaskNewUser, RecyclerView rvTaskDaily, BaseWebView webView, TextView tvEntry, TextView tvCountdown, LinearLayout llEntry, ImageView ivEntry, NestedScrollView scrollView, View lotterySection, ImageView taskBadge, ImageView ivCheckIn, TextView tvCheckInTitle, TextView tvCheckInCrystal, TextView btn, FlowLayout flRewards, ImageView lotteryBadge, TextView tvCrystalCount, TextView tvLuckyWheelTimes) {
        this.rootView = rootView;
        this.rvTaskNewUser = rvTaskNewUser;
        this.rvTaskDaily = rvTaskDaily;
        this.webView = webView;
        this.tvEntry = tvEntry;
        this.tvCountdown = tvCountdown;
        this.llEntry = llEntry;
        this.ivEntry = ivEntry;
        this.scrollView = scrollView;
        this.lotterySection = lotterySection;
        this.taskBadge = taskBadge;
        this.ivCheckIn = ivCheckIn;
        this.tvCheckInTitle = tvCheckInTitle;
        this.tvCheckInCrystal = tvCheckInCrystal;
        this.btn = btn;
        this.flRewards = flRewards;
        this.lotteryBadge = lotteryBadge;
        this.tvCrystalCount = tvCrystalCount;
        this.tvLuckyWheelTimes = tvLuckyWheelTimes;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root stays unattached and its layout attributes have no container to
     * build layout params against.
     */
    public static TaskFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TaskFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with false so that parent only supplies layout params. The root
        // is then added by hand before bind, which means a bind failure leaves it in parent, and a
        // null parent with attachToParent true throws at addView.
        View view = inflater.inflate(R.layout.task_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TaskFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Worked example: if web_view is missing, rv_task_new_user and rv_task_daily are
            // found, id is R.id.web_view when the block is left, and the exception names web_view;
            // none of the fifteen later lookups run.
            id = R.id.rv_task_new_user;
            RecyclerView rvTaskNewUser = ViewLookup.findChildViewById(id, view);
            if (rvTaskNewUser == null) {
                break missingId;
            }
            id = R.id.rv_task_daily;
            RecyclerView rvTaskDaily = ViewLookup.findChildViewById(id, view);
            if (rvTaskDaily == null) {
                break missingId;
            }
            id = R.id.web_view;
            BaseWebView webView = ViewLookup.findChildViewById(id, view);
            if (webView == null) {
                break missingId;
            }
            id = R.id.tv_entry;
            TextView tvEntry = ViewLookup.findChildViewById(id, view);
            if (tvEntry == null) {
                break missingId;
            }
            // tv_countdown is checked fifth, between tv_entry and ll_entry, so a layout that lacks
            // both tv_countdown and ll_entry reports tv_countdown.
            id = R.id.tv_countdown;
            TextView tvCountdown = ViewLookup.findChildViewById(id, view);
            if (tvCountdown == null) {
                break missingId;
            }
            id = R.id.ll_entry;
            LinearLayout llEntry = ViewLookup.findChildViewById(id, view);
            if (llEntry == null) {
                break missingId;
            }
            id = R.id.iv_entry;
            ImageView ivEntry = ViewLookup.findChildViewById(id, view);
            if (ivEntry == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewLookup.findChildViewById(id, view);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.lottery_section;
            View lotterySection = ViewLookup.findChildViewById(id, view);
            if (lotterySection == null) {
                break missingId;
            }
            id = R.id.task_badge;
            ImageView taskBadge = ViewLookup.findChildViewById(id, view);
            if (taskBadge == null) {
                break missingId;
            }
            id = R.id.iv_check_in;
            ImageView ivCheckIn = ViewLookup.findChildViewById(id, view);
            if (ivCheckIn == null) {
                break missingId;
            }
            id = R.id.tv_check_in_title;
            TextView tvCheckInTitle = ViewLookup.findChildViewById(id, view);
            if (tvCheckInTitle == null) {
                break missingId;
            }
            id = R.id.tv_check_in_crystal;
            TextView tvCheckInCrystal = ViewLookup.findChildViewById(id, view);
            if (tvCheckInCrystal == null) {
                break missingId;
            }
            id = R.id.btn;
            TextView btn = ViewLookup.findChildViewById(id, view);
            if (btn == null) {
                break missingId;
            }
            id = R.id.fl_rewards;
            FlowLayout flRewards = ViewLookup.findChildViewById(id, view);
            if (flRewards == null) {
                break missingId;
            }
            id = R.id.lottery_badge;
            ImageView lotteryBadge = ViewLookup.findChildViewById(id, view);
            if (lotteryBadge == null) {
                break missingId;
            }
            id = R.id.tv_crystal_count;
            TextView tvCrystalCount = ViewLookup.findChildViewById(id, view);
            if (tvCrystalCount == null) {
                break missingId;
            }
            id = R.id.tv_lucky_wheel_times;
            TextView tvLuckyWheelTimes = ViewLookup.findChildViewById(id, view);
            if (tvLuckyWheelTimes == null) {
                break missingId;
            }
            // Reached only after all eighteen lookups returned non-null. view is then cast to
            // ConstraintLayout, which throws ClassCastException if the root has another class.
            return new TaskFragmentBinding((ConstraintLayout) view, rvTaskNewUser, rvTaskDaily, webView, tvEntry, tvCountdown, llEntry, ivEntry, scrollView, lotterySection, taskBadge, ivCheckIn, tvCheckInTitle, tvCheckInCrystal, btn, flRewards, lotteryBadge, tvCrystalCount, tvLuckyWheelTimes);
        }
        // Control arrives here only through a break, since the block ends in a return.
        // getResourceName turns the int id into its readable resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
