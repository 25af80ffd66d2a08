/*
 * Wraps a confirm layout with a message text and cancel and ok texts under a LinearLayout root.
 * inflate builds the tree, and bind looks up the three texts in order. bind returns a binding only
 * when all three exist; otherwise the first absent one is named in the NullPointerException thrown
 * after the labeled block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Tip dialog: the message and the cancel/ok buttons.
 */
public final class LinearTextConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView middleText;
    public final TextView tvCancel;
    public final TextView tvOk;

    public LinearTextConfirmBinding(LinearLayout rootView, TextView middleText, TextView tvCancel, TextView tvOk) {
        this.rootView = rootView;
        this.middleText = middleText;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes get no container to build params from, and the
     * view is never attached.
     */
    public static LinearTextConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearTextConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params while inflating, but the view joins parent only
        // through addView below when attachToParent is true; with a null parent that call fails.
        View view = inflater.inflate(R.layout.linear_text_confirm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearTextConfirmBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.middle_text;
            TextView middleText = ViewLookup.findChildViewById(id, view);
            if (middleText == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView tvOk = ViewLookup.findChildViewById(id, view);
            if (tvOk == null) {
                break missingId;
            }
            // All three lookups succeeded to reach here; the root must be a LinearLayout for this
            // cast.
            return new LinearTextConfirmBinding((LinearLayout) view, middleText, tvCancel, tvOk);
        }
        // Reached only through a break, with id naming the first text not found. For example, if
        // middle_text exists but tv_cancel does not, the message names tv_cancel.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
