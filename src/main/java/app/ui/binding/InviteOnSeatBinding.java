/*
 * Turns the invite_on_seat layout into typed fields under a ConstraintLayout root: title and
 * content texts, a check row with a CheckBox and its label, and cancel and ok texts. Inflation
 * delegates to bind. bind resolves each child by id in declaration order, and on the first null it
 * throws a NullPointerException with that id's resource name. None of the views is optional.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Invite-on-seat dialog: title, content, the "don't ask again" check row and the cancel/ok buttons.
 */
public final class InviteOnSeatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final LinearLayout llCheck;
    public final CheckBox cbCheck;
    public final TextView tvCheckLabel;
    public final TextView tvCancel;
    public final TextView tvOk;

    /**
     * Five parameters are TextViews, so the compiler cannot catch a swap such as tvCancel with
     * tvOk; the call in bind keeps the declared order, and any new caller must too.
     */
    public InviteOnSeatBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvContent, LinearLayout llCheck, CheckBox cbCheck, TextView tvCheckLabel, TextView tvCancel, TextView tvOk) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.llCheck = llCheck;
        this.cbCheck = cbCheck;
        this.tvCheckLabel = tvCheckLabel;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InviteOnSeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent; the view is attached before bind, so it
     * remains in the parent if bind throws.
     */
    public static InviteOnSeatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.invite_on_seat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InviteOnSeatBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewLookup.findChildViewById(id, view);
            if (tvContent == null) {
                break missingId;
            }
            // The row is required on its own: if ll_check is absent but cb_check is present, bind
            // still fails here, naming ll_check.
            id = R.id.ll_check;
            LinearLayout llCheck = ViewLookup.findChildViewById(id, view);
            if (llCheck == null) {
                break missingId;
            }
            id = R.id.cb_check;
            CheckBox cbCheck = ViewLookup.findChildViewById(id, view);
            if (cbCheck == null) {
                break missingId;
            }
            id = R.id.tv_check_label;
            TextView tvCheckLabel = ViewLookup.findChildViewById(id, view);
            if (tvCheckLabel == null) {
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
            // The root is cast after all seven lookups succeed, so a missing child is always
            // reported before a wrong root type.
            return new InviteOnSeatBinding((ConstraintLayout) view, tvTitle, tvContent, llCheck, cbCheck, tvCheckLabel, tvCancel, tvOk);
        }
        // The message carries the full resource name, so a missing tv_ok yields one ending in
        // id/tv_ok.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
