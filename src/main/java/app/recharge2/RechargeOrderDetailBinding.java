/*
 * Gathers the twelve views of the recharge order detail dialog into one object so callers reach
 * them as fields. The inflate overloads build the layout without attaching it, optionally add it
 * to the parent themselves, and then pass the result to bind. bind looks up each required child in
 * a fixed order and constructs the binding only when every lookup succeeds. The root is cast to
 * ConstraintLayout, so the layout's root element must be one.
 */
package app.recharge2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of the recharge order detail dialog (layout recharge_order_detail_dialog): the
 * payment channel icon and name, coins, order id with its copy button, the create, recharge or
 * refund times, and the local and USD price rows. bind fails with the id of the first missing view.
 */
public final class RechargeOrderDetailBinding implements ViewBinding {
    /**
     * This is the view bind was given, and getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final ImageView contentView;
    public final TextView subtitleView;
    public final TextView container;
    public final ImageView ivCopy;
    public final TextView nameView;
    public final TextView actionView;
    public final TextView titleView;
    public final RelativeLayout labelView;
    public final TextView footer;
    public final RelativeLayout valueView;
    public final TextView timeView;

    /**
     * The parameters come in the order bind finds the views, and none are checked for null here,
     * so only bind guarantees that each view is present.
     */
    public RechargeOrderDetailBinding(ConstraintLayout rootView, ImageView contentView, TextView subtitleView, TextView container, ImageView ivCopy, TextView nameView, TextView actionView, TextView titleView, RelativeLayout labelView, TextView footer, RelativeLayout valueView, TextView timeView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.ivCopy = ivCopy;
        this.nameView = nameView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.labelView = labelView;
        this.footer = footer;
        this.valueView = valueView;
        this.timeView = timeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's XML layout attributes have no
     * parent to resolve them against.
     */
    public static RechargeOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RechargeOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so the parent only supplies layout params; the view is
        // added by hand when asked. The parent must be non-null when attachToParent is true, or
        // addView throws.
        View view = inflater.inflate(R.layout.recharge_order_detail_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RechargeOrderDetailBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Every failed lookup jumps out of this labelled block to the shared error path below.
        // Falling through to its end never happens, because the block returns once all views are
        // found.
        missingId: {
            id = R.id.content_view;
            ImageView contentView = ViewLookup.findChildViewById(id, view);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            TextView subtitleView = ViewLookup.findChildViewById(id, view);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.container;
            TextView container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            ImageView ivCopy = ViewLookup.findChildViewById(id, view);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewLookup.findChildViewById(id, view);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.action_view;
            TextView actionView = ViewLookup.findChildViewById(id, view);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.label_view;
            RelativeLayout labelView = ViewLookup.findChildViewById(id, view);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.footer;
            TextView footer = ViewLookup.findChildViewById(id, view);
            if (footer == null) {
                break missingId;
            }
            id = R.id.value_view;
            RelativeLayout valueView = ViewLookup.findChildViewById(id, view);
            if (valueView == null) {
                break missingId;
            }
            id = R.id.time_view;
            TextView timeView = ViewLookup.findChildViewById(id, view);
            if (timeView == null) {
                break missingId;
            }
            // The cast assumes view is the layout's root; any other view type throws
            // ClassCastException.
            return new RechargeOrderDetailBinding((ConstraintLayout) view, contentView, subtitleView, container, ivCopy, nameView, actionView, titleView, labelView, footer, valueView, timeView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and it throws if the resources do not know that id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
