/*
 * Turns the inflated revenue-share-credited message layout into a holder of its ConstraintLayout
 * root and three child views. Both inflate overloads end in bind. bind looks the children up in
 * the order tv_message, reward_list, tv_check and stops at the first one not found; if all are
 * found it builds the binding with the given view as root.
 */
package com.telvilia.vgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout view_message_revenue_share_credited; bind fails with the id of the first missing view.
 */
public final class ViewMessageRevenueShareCreditedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvMessage;
    public final RecyclerView rewardList;
    public final TextView tvCheck;

    public ViewMessageRevenueShareCreditedBinding(ConstraintLayout rootView, TextView tvMessage, RecyclerView rewardList, TextView tvCheck) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.rewardList = rewardList;
        this.tvCheck = tvCheck;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewMessageRevenueShareCreditedBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the view gets no layout params from a parent and
        // stays detached until some caller adds it.
        return inflate(inflater, null, false);
    }

    public static ViewMessageRevenueShareCreditedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflate time and the view is added by hand below. This way the
        // view returned is the layout's own root rather than the parent, which is the view bind
        // must receive.
        View view = inflater.inflate(R.layout.view_message_revenue_share_credited, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewMessageRevenueShareCreditedBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_message;
            TextView tvMessage = ViewLookup.findChildViewById(id, view);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.reward_list;
            RecyclerView rewardList = ViewLookup.findChildViewById(id, view);
            if (rewardList == null) {
                break missingId;
            }
            id = R.id.tv_check;
            TextView tvCheck = ViewLookup.findChildViewById(id, view);
            if (tvCheck == null) {
                break missingId;
            }
            // All three locals are non-null here; the cast needs the layout's root to be a
            // ConstraintLayout, or it throws ClassCastException.
            return new ViewMessageRevenueShareCreditedBinding((ConstraintLayout) view, tvMessage, rewardList, tvCheck);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
