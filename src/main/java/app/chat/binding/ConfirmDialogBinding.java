/*
 * Inflates or binds the confirm dialog layout and keeps typed references to its root and six child
 * views in public final fields. Both inflate overloads end in bind, which looks the children up in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Confirm dialog: title, message, tips and the negative/positive buttons with the divider between them.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, so the layout's top element must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final TextView tvTips;
    public final TextView btnNegative;
    public final View dividerView;
    public final TextView btnPositive;

    /**
     * Does no checks of its own; bind calls it only after every lookup returned non-null.
     */
    public ConfirmDialogBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvMessage, TextView tvTips, TextView btnNegative, View dividerView, TextView btnPositive) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvTips = tvTips;
        this.btnNegative = btnNegative;
        this.dividerView = dividerView;
        this.btnPositive = btnPositive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root is left detached and gets no layout params from a container.
     */
    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is the view bind needs; attaching is done by hand below.
        View view = inflater.inflate(R.layout.confirm_dialog, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConfirmDialogBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = ViewLookup.findChildViewById(id, view);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewLookup.findChildViewById(id, view);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.btn_negative;
            TextView btnNegative = ViewLookup.findChildViewById(id, view);
            if (btnNegative == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewLookup.findChildViewById(id, view);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.btn_positive;
            TextView btnPositive = ViewLookup.findChildViewById(id, view);
            if (btnPositive == null) {
                break missingId;
            }
            // Reached only when all six lookups found a view; the cast throws ClassCastException
            // if the root is of another type.
            return new ConfirmDialogBinding((ConstraintLayout) view, tvTitle, tvMessage, tvTips, btnNegative, dividerView, btnPositive);
        }
        // Reached by any break, with id still set to the failing lookup: if tv_tips is absent, the
        // message names tv_tips and btn_negative, divider_view and btn_positive are never checked.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
