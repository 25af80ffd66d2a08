package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout phone_psw for its screen; bind fails with the id of the first missing view.
 */
public final class PhonePswBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivLoading;
    public final View widgetVerifyCode;
    public final View header;
    public final TextView tvSmsResend;
    public final EditText codeInput;

    public PhonePswBinding(ConstraintLayout rootView, ImageView ivLoading, View widgetVerifyCode, View header, TextView tvSmsResend, EditText codeInput) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.widgetVerifyCode = widgetVerifyCode;
        this.header = header;
        this.tvSmsResend = tvSmsResend;
        this.codeInput = codeInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PhonePswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhonePswBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.phone_psw, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PhonePswBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_loading;
            ImageView ivLoading = ViewLookup.findChildViewById(id, view);
            if (ivLoading == null) {
                break missingId;
            }
            id = R.id.widget_verify_code;
            View widgetVerifyCode = ViewLookup.findChildViewById(id, view);
            if (widgetVerifyCode == null) {
                break missingId;
            }
            id = R.id.header;
            View header = ViewLookup.findChildViewById(id, view);
            if (header == null) {
                break missingId;
            }
            id = R.id.tv_sms_resend;
            TextView tvSmsResend = ViewLookup.findChildViewById(id, view);
            if (tvSmsResend == null) {
                break missingId;
            }
            id = R.id.code_input;
            EditText codeInput = ViewLookup.findChildViewById(id, view);
            if (codeInput == null) {
                break missingId;
            }
            return new PhonePswBinding((ConstraintLayout) view, ivLoading, widgetVerifyCode, header, tvSmsResend, codeInput);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
