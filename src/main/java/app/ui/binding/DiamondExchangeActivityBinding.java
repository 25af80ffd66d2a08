/*
 * Wraps the diamond exchange screen's root and its eight children, among them the amount input and
 * the exchange button. Either inflate overload hands the inflated root to bind. bind finds each
 * child by id in order and builds the binding only when all are present; otherwise it throws with
 * the first missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout diamond_exchange_activity; bind fails with the id of the first missing view.
 */
public final class DiamondExchangeActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final TextView balanceText;
    public final TextView exchangeRateText;
    /**
     * The only editable view here. The binding just exposes it and never reads or checks its text.
     */
    public final EditText etDiamonds;
    public final TextView totalDiamondsText;
    public final TextView btnExchange;
    /**
     * Typed as a plain View, so callers get only View methods unless they cast.
     */
    public final View lockTips;
    public final TextView tvLockCountDown;

    /**
     * Parameters are stored as given, and bind is what ensures none of them is null.
     */
    public DiamondExchangeActivityBinding(ConstraintLayout rootView, VgoTopBar topBar, TextView balanceText, TextView exchangeRateText, EditText etDiamonds, TextView totalDiamondsText, TextView btnExchange, View lockTips, TextView tvLockCountDown) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.balanceText = balanceText;
        this.exchangeRateText = exchangeRateText;
        this.etDiamonds = etDiamonds;
        this.totalDiamondsText = totalDiamondsText;
        this.btnExchange = btnExchange;
        this.lockTips = lockTips;
        this.tvLockCountDown = tvLockCountDown;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root stays unattached and its XML layout attributes get no
     * parent-specific LayoutParams.
     */
    public static DiamondExchangeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiamondExchangeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the LayoutParams match it. Attaching is left to the addView
        // below, so bind gets the inflated root itself.
        View view = inflater.inflate(R.layout.diamond_exchange_activity, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static DiamondExchangeActivityBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A break leaves this block with id naming the view just looked up. Getting through all
        // eight lookups returns instead.
        missingId: {
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.balance_text;
            TextView balanceText = ViewLookup.findChildViewById(id, view);
            if (balanceText == null) {
                break missingId;
            }
            id = R.id.exchange_rate_text;
            TextView exchangeRateText = ViewLookup.findChildViewById(id, view);
            if (exchangeRateText == null) {
                break missingId;
            }
            id = R.id.et_diamonds;
            EditText etDiamonds = ViewLookup.findChildViewById(id, view);
            if (etDiamonds == null) {
                break missingId;
            }
            id = R.id.total_diamonds_text;
            TextView totalDiamondsText = ViewLookup.findChildViewById(id, view);
            if (totalDiamondsText == null) {
                break missingId;
            }
            id = R.id.btn_exchange;
            TextView btnExchange = ViewLookup.findChildViewById(id, view);
            if (btnExchange == null) {
                break missingId;
            }
            id = R.id.lock_tips;
            // Looked up as a plain View, so any view class under lock_tips passes.
            View lockTips = ViewLookup.findChildViewById(id, view);
            if (lockTips == null) {
                break missingId;
            }
            id = R.id.tv_lock_count_down;
            TextView tvLockCountDown = ViewLookup.findChildViewById(id, view);
            if (tvLockCountDown == null) {
                break missingId;
            }
            // Requires the layout's root to be a ConstraintLayout; another root type fails here
            // with a ClassCastException.
            return new DiamondExchangeActivityBinding((ConstraintLayout) view, topBar, balanceText, exchangeRateText, etDiamonds, totalDiamondsText, btnExchange, lockTips, tvLockCountDown);
        }
        // Only reached through a break, and every break comes after an assignment to id, so id is
        // always set here.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
