/*
 * Holds the three text views of dialog_delete_account (logout, cancel and confirm) next to its
 * ConstraintLayout root. inflate creates the view tree and hands it to bind, which finds each
 * child by id, casts the root and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout dialog_delete_account; bind fails with the id of the first missing view.
 */
public final class DialogDeleteAccountBinding implements ViewBinding {
    /**
     * Every field is final and set once by the constructor, so a binding keeps pointing at the
     * views it was built from.
     */
    public final ConstraintLayout rootView;
    public final TextView btnLogout;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public DialogDeleteAccountBinding(ConstraintLayout rootView, TextView btnLogout, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogDeleteAccountBinding inflate(LayoutInflater inflater) {
        // Shorthand for no parent and no attaching; it is the one combination that never touches
        // parent, so a null parent is fine.
        return inflate(inflater, null, false);
    }

    public static DialogDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogDeleteAccountBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A break leaves this labeled block and skips the return. Reaching the lines after it
        // therefore means one lookup came back null, and id holds that view's id.
        missingId: {
            id = R.id.btn_logout;
            TextView btnLogout = ViewLookup.findChildViewById(id, view);
            if (btnLogout == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewLookup.findChildViewById(id, view);
            if (tvConfirm == null) {
                break missingId;
            }
            // Reaching this line means btn_logout, tv_cancel and tv_confirm were all found.
            return new DialogDeleteAccountBinding((ConstraintLayout) view, btnLogout, tvCancel, tvConfirm);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
