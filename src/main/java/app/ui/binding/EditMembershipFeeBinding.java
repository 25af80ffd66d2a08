/*
 * Holds the fee dialog's root and five children: fee and maximum texts, the threshold input, and
 * cancel and ok buttons. Both inflate paths go through bind. bind aborts with a
 * NullPointerException naming the first child it fails to find.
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
import views.ViewLookup;

/**
 * Edit membership fee dialog: fee, threshold input with its maximum, and the cancel/ok buttons.
 */
public final class EditMembershipFeeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvFee;
    /**
     * The one editable view. The binding exposes it as is and neither reads nor limits its text.
     */
    public final EditText etThreshold;
    public final TextView tvMaxThreshold;
    public final TextView tvCancel;
    public final TextView tvOk;

    public EditMembershipFeeBinding(ConstraintLayout rootView, TextView tvFee, EditText etThreshold, TextView tvMaxThreshold, TextView tvCancel, TextView tvOk) {
        this.rootView = rootView;
        this.tvFee = tvFee;
        this.etThreshold = etThreshold;
        this.tvMaxThreshold = tvMaxThreshold;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditMembershipFeeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditMembershipFeeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is given only for LayoutParams, and attaching happens in the addView below when
        // asked. A true flag with a null parent would throw there.
        View view = inflater.inflate(R.layout.edit_membership_fee, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EditMembershipFeeBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each break leaves id set to the view just tried, so the error names the first of the
        // five that is missing.
        missingId: {
            id = R.id.tv_fee;
            TextView tvFee = ViewLookup.findChildViewById(id, view);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.et_threshold;
            EditText etThreshold = ViewLookup.findChildViewById(id, view);
            if (etThreshold == null) {
                break missingId;
            }
            id = R.id.tv_max_threshold;
            TextView tvMaxThreshold = ViewLookup.findChildViewById(id, view);
            if (tvMaxThreshold == null) {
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
            // Casts the root to ConstraintLayout, so the layout must use that as its top element.
            return new EditMembershipFeeBinding((ConstraintLayout) view, tvFee, etThreshold, tvMaxThreshold, tvCancel, tvOk);
        }
        // Reached only by a break, so id is always assigned by this point.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
