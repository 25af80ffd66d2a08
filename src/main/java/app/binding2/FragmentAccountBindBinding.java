/*
 * Inflates or wraps the fragment_account_bind layout and resolves five text views by id into a
 * holder whose root is the layout's ConstraintLayout. The inflate overloads funnel into bind,
 * which checks each id in order and either builds the holder or throws naming the absent id.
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
 * Binds the views of layout fragment_account_bind for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentAccountBindBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvCancel;
    public final TextView tvTitle;
    public final TextView tvConfirm;
    public final TextView tvDesc;
    public final TextView tvTip;

    public FragmentAccountBindBinding(ConstraintLayout rootView, TextView tvCancel, TextView tvTitle, TextView tvConfirm, TextView tvDesc, TextView tvTip) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvTip = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAccountBindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the view itself rather than letting the inflater attach it, so bind is always handed
     * the inflated root; a null parent with attachToParent true fails at addView.
     */
    public static FragmentAccountBindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_account_bind, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up cancel, title, confirm, description and tip in that order, so when several are
     * absent the exception reports the earliest one.
     */
    public static FragmentAccountBindBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewLookup.findChildViewById(id, view);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewLookup.findChildViewById(id, view);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = ViewLookup.findChildViewById(id, view);
            if (tvTip == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null; the cast requires the bound
            // view to be a ConstraintLayout.
            return new FragmentAccountBindBinding((ConstraintLayout) view, tvCancel, tvTitle, tvConfirm, tvDesc, tvTip);
        }
        // id still holds the failed lookup, for example R.id.tv_desc when only the description is
        // absent, and getResourceName turns it into a readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
