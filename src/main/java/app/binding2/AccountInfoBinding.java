/*
 * Inflates the account_info layout or wraps an already inflated root, finding an account id label
 * and two action views beneath it. Both inflate overloads end in bind, which looks up the three
 * ids in a fixed order and builds the binding only when every one is found; otherwise it throws
 * with the resource name of the first id that failed.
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

/**
 * Binds the views of layout account_info for its screen; bind fails with the id of the first missing view.
 */
public final class AccountInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView accountIdView;
    public final View cancelView;
    public final View confirmView;

    public AccountInfoBinding(ConstraintLayout rootView, TextView accountIdView, View cancelView, View confirmView) {
        this.rootView = rootView;
        this.accountIdView = accountIdView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AccountInfoBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static AccountInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; addView does that afterwards, so attachToParent true
        // needs a non-null parent or the call throws.
        View view = inflater.inflate(R.layout.account_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AccountInfoBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.account_id_view;
            TextView accountIdView = ViewLookup.findChildViewById(id, view);
            if (accountIdView == null) {
                break missingId;
            }
            id = R.id.cancel_view;
            View cancelView = ViewLookup.findChildViewById(id, view);
            if (cancelView == null) {
                break missingId;
            }
            id = R.id.confirm_view;
            View confirmView = ViewLookup.findChildViewById(id, view);
            if (confirmView == null) {
                break missingId;
            }
            // The inflated root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new AccountInfoBinding((ConstraintLayout) view, accountIdView, cancelView, confirmView);
        }
        // getResourceName gives the full package:type/entry form, so a missing cancel_view
        // produces a message ending in id/cancel_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
