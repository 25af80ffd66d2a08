/*
 * Inflates the rule dialog layout and binds its close button and rule text, looking up iv_close
 * first and then tv_rule. Its one inflate overload ends in bind. bind returns the binding when
 * both resolve; otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Red-packet rules dialog: the rule text and a close button.
 */
public final class ValnoToRuleDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final TextView tvRule;

    public ValnoToRuleDialogBinding(ConstraintLayout rootView, ImageView ivClose, TextView tvRule) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvRule = tvRule;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ValnoToRuleDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so inflate returns this layout's own root, then adds it by hand;
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.valno_to_rule_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ValnoToRuleDialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_rule;
            TextView tvRule = ViewLookup.findChildViewById(id, view);
            if (tvRule == null) {
                break missingId;
            }
            // The cast needs the root to be a ConstraintLayout.
            return new ValnoToRuleDialogBinding((ConstraintLayout) view, ivClose, tvRule);
        }
        // Only reached through a break; if only tv_rule is absent, id holds tv_rule and the
        // message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
