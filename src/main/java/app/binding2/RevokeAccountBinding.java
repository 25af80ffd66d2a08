/*
 * Turns an inflated revoke_account tree into an object holding its ConstraintLayout root, a
 * password EditText, a CheckBox and two TextViews. inflate builds the tree and hands it to bind.
 * bind requires all four children and constructs the instance only when every lookup has
 * succeeded.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout revoke_account for its screen; bind fails with the id of the first missing view.
 */
public final class RevokeAccountBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText etPwd;
    public final CheckBox checkboc;
    public final TextView tvRevokeAccount;
    public final TextView tvCancel;

    /**
     * References are stored as given and never re-checked, so nulls passed here stay in the
     * fields.
     */
    public RevokeAccountBinding(ConstraintLayout rootView, EditText etPwd, CheckBox checkboc,
            TextView tvRevokeAccount, TextView tvCancel) {
        this.rootView = rootView;
        this.etPwd = etPwd;
        this.checkboc = checkboc;
        this.tvRevokeAccount = tvRevokeAccount;
        this.tvCancel = tvCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RevokeAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only sets the root's layout params while inflating. It is used for addView only
     * when attachToParent is true, and then must be non-null.
     */
    public static RevokeAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.revoke_account, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RevokeAccountBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order is et_pwd, checkboc, tv_revoke_account, tv_cancel. When both et_pwd and tv_cancel
        // are missing, only et_pwd appears in the message.
        missingId: {
            id = R.id.et_pwd;
            EditText etPwd = ViewLookup.findChildViewById(id, view);
            if (etPwd == null) {
                break missingId;
            }
            id = R.id.checkboc;
            CheckBox checkboc = ViewLookup.findChildViewById(id, view);
            if (checkboc == null) {
                break missingId;
            }
            id = R.id.tv_revoke_account;
            TextView tvRevokeAccount = ViewLookup.findChildViewById(id, view);
            if (tvRevokeAccount == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            // Casting runs last, so a root that is not a ConstraintLayout is caught only after all
            // children are found.
            return new RevokeAccountBinding((ConstraintLayout) view, etPwd, checkboc, tvRevokeAccount, tvCancel);
        }
        String missingId = view.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // exact id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
