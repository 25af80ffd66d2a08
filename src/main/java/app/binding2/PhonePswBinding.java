/*
 * Holds the seven child views of the phone_psw layout under a LinearLayout root, so callers reach
 * them as fields instead of repeated lookups. Both inflate overloads end in bind, which looks each
 * child up in a fixed order and either builds the binding or throws with the first id it could not
 * find. The constructor can also be called directly with views found elsewhere; it stores them as
 * given and checks none of them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.login.phone.captcha.CaptchaWebView;
import com.telvilia.vgo.module.login.phone.view.PhoneLoginHeader;
import com.telvilia.widget.widget.verifycode.VerificationCodeInput;

import views.ViewLookup;

/**
 * Binds the views of layout phone_psw; callers may also build it from views they looked up themselves.
 */
public final class PhonePswBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
     */
    public final LinearLayout rootView;
    public final ImageView ivLoading;
    public final TextView tvPasswordEntry;
    public final TextView tvSmsResend;
    public final TextView tvUsePassword;
    public final CaptchaWebView webViewSmsSendSafe;
    public final PhoneLoginHeader header;
    public final VerificationCodeInput codeInput;

    public PhonePswBinding(LinearLayout rootView, ImageView ivLoading, TextView tvPasswordEntry, TextView tvSmsResend, TextView tvUsePassword, CaptchaWebView webViewSmsSendSafe, PhoneLoginHeader header, VerificationCodeInput codeInput) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvPasswordEntry = tvPasswordEntry;
        this.tvSmsResend = tvSmsResend;
        this.tvUsePassword = tvUsePassword;
        this.webViewSmsSendSafe = webViewSmsSendSafe;
        this.header = header;
        this.codeInput = codeInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static PhonePswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhonePswBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs, and
        // attaching is done by hand below. A true attachToParent therefore needs a non-null
        // parent, because addView is called on it.
        View view = inflater.inflate(R.layout.phone_psw, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PhonePswBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block past the return, leaving id set to the view
        // that was missing. For example, if tv_sms_resend is absent, the first three assignments
        // run and the message ends in that id's full resource name, in the
        // package:id/tv_sms_resend form. The lookup order only decides which missing id is
        // reported first.
        missingId: {
            id = R.id.iv_loading;
            ImageView ivLoading = ViewLookup.findChildViewById(id, view);
            if (ivLoading == null) {
                break missingId;
            }
            id = R.id.tv_password_entry;
            TextView tvPasswordEntry = ViewLookup.findChildViewById(id, view);
            if (tvPasswordEntry == null) {
                break missingId;
            }
            id = R.id.tv_sms_resend;
            TextView tvSmsResend = ViewLookup.findChildViewById(id, view);
            if (tvSmsResend == null) {
                break missingId;
            }
            id = R.id.tv_use_password;
            TextView tvUsePassword = ViewLookup.findChildViewById(id, view);
            if (tvUsePassword == null) {
                break missingId;
            }
            id = R.id.web_view_sms_send_safe;
            CaptchaWebView webViewSmsSendSafe = ViewLookup.findChildViewById(id, view);
            if (webViewSmsSendSafe == null) {
                break missingId;
            }
            id = R.id.header;
            PhoneLoginHeader header = ViewLookup.findChildViewById(id, view);
            if (header == null) {
                break missingId;
            }
            id = R.id.code_input;
            VerificationCodeInput codeInput = ViewLookup.findChildViewById(id, view);
            if (codeInput == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned non-null.
            return new PhonePswBinding((LinearLayout) view, ivLoading, tvPasswordEntry, tvSmsResend, tvUsePassword, webViewSmsSendSafe, header, codeInput);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
