/*
 * Inflates or wraps the fragment_change_password layout and resolves its old, new and confirm
 * password fields plus two text actions into one immutable holder. Both inflate overloads end in
 * bind, which looks up each id in order and throws naming the first one absent. Otherwise it casts
 * the root and constructs the holder.
 */
package app.binding2;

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
 * Binds the views of layout fragment_change_password for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvConfirm;
    public final EditText etConfirmPassword;
    public final EditText etNewPassword;
    public final EditText etOldPassword;
    public final TextView tvForgotPassword;

    public FragmentChangePasswordBinding(ConstraintLayout rootView, TextView tvConfirm, EditText etConfirmPassword, EditText etNewPassword, EditText etOldPassword, TextView tvForgotPassword) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.etOldPassword = etOldPassword;
        this.tvForgotPassword = tvForgotPassword;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must place the returned root in a
     * container.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and attaches with addView, so the value handed to bind is the
     * inflated root; attachToParent true requires a non-null parent.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the confirm button, the confirm field, the new field, the old field and then the
     * forgot-password link. If both the old field and the link are absent, the message names the
     * old field because it is looked up first.
     */
    public static FragmentChangePasswordBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewLookup.findChildViewById(id, view);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.et_confirm_password;
            EditText etConfirmPassword = ViewLookup.findChildViewById(id, view);
            if (etConfirmPassword == null) {
                break missingId;
            }
            id = R.id.et_new_password;
            EditText etNewPassword = ViewLookup.findChildViewById(id, view);
            if (etNewPassword == null) {
                break missingId;
            }
            id = R.id.et_old_password;
            EditText etOldPassword = ViewLookup.findChildViewById(id, view);
            if (etOldPassword == null) {
                break missingId;
            }
            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewLookup.findChildViewById(id, view);
            if (tvForgotPassword == null) {
                break missingId;
            }
            // All five views are non-null here; the root must be a ConstraintLayout for the cast
            // to succeed.
            return new FragmentChangePasswordBinding((ConstraintLayout) view, tvConfirm, etConfirmPassword, etNewPassword, etOldPassword, tvForgotPassword);
        }
        // id is the lookup that broke out of the block, turned into its resource name for the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
