/*
 * Inflates or wraps the fee price row layout and exposes its amount text and divider as final
 * fields. inflate builds the view tree and hands it to bind. bind looks up the amount first and
 * then the divider, and builds the binding only when both are found. The root must be a
 * FrameLayout for the cast in bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * One row of a fee price list (layout item_fee_price): the amount and the divider line under it.
 * bind fails with the id of the first missing view.
 */
public final class ItemFeePriceBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvAmount;
    public final View viewDividerLine;
    /**
     * bind sets this to 7 on its one success path; the constructor stores whatever value a caller
     * passes.
     */
    public final int variant;

    public ItemFeePriceBinding(FrameLayout rootView, TextView tvAmount, View viewDividerLine, int variant) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.viewDividerLine = viewDividerLine;
        this.variant = variant;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout attributes get no container to build layout params
     * from, and the view is never attached.
     */
    public static ItemFeePriceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeePriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent. The view joins parent only through addView below, and a true flag with a null
        // parent fails at that call.
        View view = inflater.inflate(R.layout.item_fee_price, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemFeePriceBinding bind(View view) {
        int id;
        // Each break leaves this block with id still holding the view just looked up, so the code
        // after the block reports that view.
        missingId: {
            id = R.id.amount;
            TextView tvAmount = ViewLookup.findChildViewById(id, view);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.divider;
            View viewDividerLine = ViewLookup.findChildViewById(id, view);
            if (viewDividerLine == null) {
                break missingId;
            }
            return new ItemFeePriceBinding((FrameLayout) view, tvAmount, viewDividerLine, 7);
        }
        // getResourceName turns the int id into its readable resource name, so the message names
        // the view rather than a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
