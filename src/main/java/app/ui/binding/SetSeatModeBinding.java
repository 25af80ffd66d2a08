/*
 * Gives typed access to the rule icon, mode tabs and two text views of the set_seat_mode layout.
 * The inflate overloads create the layout and hand it to bind, which finds iv_rule, tab_layout,
 * tv_go_web and tv_limit in that order and builds the binding only when all four exist. A missing
 * view ends binding with a NullPointerException that names it, instead of leaving a null field for
 * callers to trip on later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Seat mode page: rule button, mode tabs, the web link and the queue level limit text.
 */
public final class SetSeatModeBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to ConstraintLayout, so bind must receive this
     * layout's root.
     */
    public final ConstraintLayout rootView;
    public final ImageView ivRule;
    public final TabLayout tabLayout;
    public final TextView tvGoWeb;
    public final TextView tvLimit;

    public SetSeatModeBinding(ConstraintLayout rootView, ImageView ivRule, TabLayout tabLayout, TextView tvGoWeb, TextView tvLimit) {
        this.rootView = rootView;
        this.ivRule = ivRule;
        this.tabLayout = tabLayout;
        this.tvGoWeb = tvGoWeb;
        this.tvLimit = tvLimit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a detached view with no parent; the caller must add getRoot() to a container
     * itself.
     */
    public static SetSeatModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetSeatModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here so the parent only shapes layout params; attaching,
        // when requested, happens on the next line.
        View view = inflater.inflate(R.layout.set_seat_mode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SetSeatModeBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // The four lookups run in field order; if both iv_rule and tv_limit are absent, only
            // iv_rule is reported because the first break skips the rest.
            id = R.id.iv_rule;
            ImageView ivRule = ViewLookup.findChildViewById(id, view);
            if (ivRule == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_go_web;
            TextView tvGoWeb = ViewLookup.findChildViewById(id, view);
            if (tvGoWeb == null) {
                break missingId;
            }
            id = R.id.tv_limit;
            TextView tvLimit = ViewLookup.findChildViewById(id, view);
            if (tvLimit == null) {
                break missingId;
            }
            return new SetSeatModeBinding((ConstraintLayout) view, ivRule, tabLayout, tvGoWeb, tvLimit);
        }
        // Runs only after a break, with id still set to the view that was not found.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
