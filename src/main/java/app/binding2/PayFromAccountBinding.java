/*
 * Binds pay_from_account_sheet: a ConstraintLayout root with five TextViews found by button ids, a
 * VImageView icon, and three TextViews for an id, a price and a coin amount. inflate creates the
 * layout and calls bind, which resolves the nine ids in order. bind throws a NullPointerException
 * naming the first missing one. The binding holds only final view references and no other state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Binds the views of layout pay_from_account_sheet for its screen; bind fails with the id of the first missing view.
 */
public final class PayFromAccountBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView closeButton;
    public final TextView cancelButton;
    public final TextView rechargeButton;
    public final TextView topUpButton;
    public final VImageView iconView;
    public final TextView uniqueIdText;
    public final TextView priceText;
    public final TextView coinsText;
    /**
     * Declared last among the fields but passed fifth to the constructor, right after topUpButton,
     * so field order and parameter order differ here.
     */
    public final TextView buyButton;

    /**
     * Eight of the nine view parameters are TextView, so a caller that swaps two of them, say
     * priceText and coinsText, still compiles but binds the wrong views. bind passes them in this
     * parameter order.
     */
    public PayFromAccountBinding(ConstraintLayout rootView, TextView closeButton, TextView cancelButton, TextView rechargeButton, TextView topUpButton, TextView buyButton, VImageView iconView, TextView uniqueIdText, TextView priceText, TextView coinsText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
        this.rechargeButton = rechargeButton;
        this.topUpButton = topUpButton;
        this.buyButton = buyButton;
        this.iconView = iconView;
        this.uniqueIdText = uniqueIdText;
        this.priceText = priceText;
        this.coinsText = coinsText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PayFromAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand only when attachToParent is true, which then
     * needs a non-null parent.
     */
    public static PayFromAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.pay_from_account_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PayFromAccountBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Buttons are checked before the icon and texts, so a sheet missing both buy_button and
        // price_text reports buy_button.
        missingId: {
            id = R.id.close_button;
            TextView closeButton = ViewLookup.findChildViewById(id, view);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            TextView cancelButton = ViewLookup.findChildViewById(id, view);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.recharge_button;
            TextView rechargeButton = ViewLookup.findChildViewById(id, view);
            if (rechargeButton == null) {
                break missingId;
            }
            id = R.id.top_up_button;
            TextView topUpButton = ViewLookup.findChildViewById(id, view);
            if (topUpButton == null) {
                break missingId;
            }
            id = R.id.buy_button;
            TextView buyButton = ViewLookup.findChildViewById(id, view);
            if (buyButton == null) {
                break missingId;
            }
            id = R.id.icon_view;
            VImageView iconView = ViewLookup.findChildViewById(id, view);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.unique_id_text;
            TextView uniqueIdText = ViewLookup.findChildViewById(id, view);
            if (uniqueIdText == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewLookup.findChildViewById(id, view);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.coins_text;
            TextView coinsText = ViewLookup.findChildViewById(id, view);
            if (coinsText == null) {
                break missingId;
            }
            // Argument order here matches the constructor's parameters, with buyButton before
            // iconView. The root must be a ConstraintLayout for the cast to succeed.
            return new PayFromAccountBinding((ConstraintLayout) view, closeButton, cancelButton, rechargeButton, topUpButton, buyButton, iconView, uniqueIdText, priceText, coinsText);
        }
        // Turns the failed int id into its package:type/entry resource name, for example one
        // ending in id/close_button when that view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
