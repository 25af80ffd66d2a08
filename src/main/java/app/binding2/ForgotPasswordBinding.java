/*
 * Inflates or wraps the forgot_password layout and resolves its child views by id into one holder
 * object. Both inflate overloads end in bind, which looks up each required id in a fixed order and
 * either builds the holder or throws naming the id that failed. Thirteen views go through the
 * constructor into final fields. The bind-phone and reset-password views go into mutable fields
 * set just after construction, so only a binding produced by bind has them filled.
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
import com.telvilia.vgo.module.login.phone.captcha.CaptchaWebView;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout forgot_password for its screen; bind fails with the id of the first missing view.
 */
public final class ForgotPasswordBinding implements ViewBinding {
    /**
     * The layout's root: bind obtains it by casting the view it was given, and getRoot returns
     * this same object.
     */
    public final ConstraintLayout rootView;
    public final TextView tvCountryCode;
    public final EditText etPhone;
    public final TextView tvSendVerifyCode;
    public final EditText etBindPhoneNumber;
    public final TextView tvBindPhoneAreaCode;
    public final EditText etBindPhonePassword;
    public final EditText etNewPasswordConfirm;
    public final TextView tvCheckLabel;
    public final EditText etVerifyCode;
    public final EditText etBindPhoneVerifyCode;
    /**
     * slot, child and content are typed as plain View, so callers need a cast to use anything
     * beyond View methods.
     */
    public final View slot;
    public final View child;
    public final View content;
    /** The bind-phone screen's views (BindPhoneFragment): the captcha page, the bind button and the show-password box. */
    public CaptchaWebView webViewSmsSendSafe;
    public TextView tvBindPhoneBind;
    public CheckBox verifyCodeCheckBox;

    /** The reset-password screen's views (ResetPasswordFragment): title bar, heading, code field and the by-email link. */
    public com.telvilia.widget.widget.topbar.VgoTopBar topBar;
    public TextView tvTitle;
    public EditText etCode;
    public TextView tvByEmail;

    /**
     * Takes the root and the thirteen final views only. The seven mutable fields, from the captcha
     * page to the by-email link, stay null until assigned; bind assigns them before returning.
     */
    public ForgotPasswordBinding(ConstraintLayout rootView, TextView tvCountryCode, EditText etPhone, TextView tvSendVerifyCode, EditText etBindPhoneNumber, TextView tvBindPhoneAreaCode, EditText etBindPhonePassword, EditText etNewPasswordConfirm, TextView tvCheckLabel, EditText etVerifyCode, EditText etBindPhoneVerifyCode, View slot, View child, View content) {
        this.rootView = rootView;
        this.tvCountryCode = tvCountryCode;
        this.etPhone = etPhone;
        this.tvSendVerifyCode = tvSendVerifyCode;
        this.etBindPhoneNumber = etBindPhoneNumber;
        this.tvBindPhoneAreaCode = tvBindPhoneAreaCode;
        this.etBindPhonePassword = etBindPhonePassword;
        this.etNewPasswordConfirm = etNewPasswordConfirm;
        this.tvCheckLabel = tvCheckLabel;
        this.etVerifyCode = etVerifyCode;
        this.etBindPhoneVerifyCode = etBindPhoneVerifyCode;
        this.slot = slot;
        this.child = child;
        this.content = content;
    }

    /**
     * Returns the root narrowed to ConstraintLayout; for bindings it creates, bind's cast
     * guarantees that type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the inflater has no parent to build the root's layout
     * params against and the caller must add the returned root to a container itself.
     */
    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, then adds the view
     * itself. This way bind always receives the layout's own root rather than the parent that an
     * attaching inflate would return. With attachToParent true, parent must be non-null or addView
     * throws.
     */
    public static ForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Expects the root of forgot_password, which must be a ConstraintLayout. All twenty lookups
     * must succeed before the cast; a root of another type then fails with ClassCastException.
     */
    public static ForgotPasswordBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below; the block is
        // never left normally, because its last statement returns the binding.
        missingId: {
            id = R.id.tv_country_code;
            TextView tvCountryCode = ViewLookup.findChildViewById(id, view);
            if (tvCountryCode == null) {
                break missingId;
            }
            id = R.id.et_phone;
            EditText etPhone = ViewLookup.findChildViewById(id, view);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.tv_send_verify_code;
            TextView tvSendVerifyCode = ViewLookup.findChildViewById(id, view);
            if (tvSendVerifyCode == null) {
                break missingId;
            }
            id = R.id.et_bind_phone_number;
            EditText etBindPhoneNumber = ViewLookup.findChildViewById(id, view);
            if (etBindPhoneNumber == null) {
                break missingId;
            }
            id = R.id.tv_bind_phone_area_code;
            TextView tvBindPhoneAreaCode = ViewLookup.findChildViewById(id, view);
            if (tvBindPhoneAreaCode == null) {
                break missingId;
            }
            id = R.id.et_bind_phone_password;
            EditText etBindPhonePassword = ViewLookup.findChildViewById(id, view);
            if (etBindPhonePassword == null) {
                break missingId;
            }
            id = R.id.et_new_password_confirm;
            EditText etNewPasswordConfirm = ViewLookup.findChildViewById(id, view);
            if (etNewPasswordConfirm == null) {
                break missingId;
            }
            id = R.id.tv_check_label;
            TextView tvCheckLabel = ViewLookup.findChildViewById(id, view);
            if (tvCheckLabel == null) {
                break missingId;
            }
            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewLookup.findChildViewById(id, view);
            if (etVerifyCode == null) {
                break missingId;
            }
            id = R.id.et_bind_phone_verify_code;
            EditText etBindPhoneVerifyCode = ViewLookup.findChildViewById(id, view);
            if (etBindPhoneVerifyCode == null) {
                break missingId;
            }
            id = R.id.slot;
            View slot = ViewLookup.findChildViewById(id, view);
            if (slot == null) {
                break missingId;
            }
            id = R.id.child;
            View child = ViewLookup.findChildViewById(id, view);
            if (child == null) {
                break missingId;
            }
            id = R.id.content;
            View content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            // From here on the views go into mutable fields, but they are still required: a
            // missing captcha page or top bar makes bind fail exactly like a missing phone field.
            id = R.id.web_view_sms_send_safe;
            CaptchaWebView webViewSmsSendSafe = ViewLookup.findChildViewById(id, view);
            if (webViewSmsSendSafe == null) {
                break missingId;
            }
            id = R.id.tv_bind_phone_bind;
            TextView tvBindPhoneBind = ViewLookup.findChildViewById(id, view);
            if (tvBindPhoneBind == null) {
                break missingId;
            }
            id = R.id.verify_code_check_box;
            CheckBox verifyCodeCheckBox = ViewLookup.findChildViewById(id, view);
            if (verifyCodeCheckBox == null) {
                break missingId;
            }
            id = R.id.top_bar;
            com.telvilia.widget.widget.topbar.VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.et_code;
            EditText etCode = ViewLookup.findChildViewById(id, view);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.tv_by_email;
            TextView tvByEmail = ViewLookup.findChildViewById(id, view);
            if (tvByEmail == null) {
                break missingId;
            }
            // The cast assumes the root is a ConstraintLayout. The seven remaining views are set
            // on the new object before it is returned, so a caller of bind never sees them unset.
            ForgotPasswordBinding binding = new ForgotPasswordBinding((ConstraintLayout) view, tvCountryCode, etPhone, tvSendVerifyCode, etBindPhoneNumber, tvBindPhoneAreaCode, etBindPhonePassword, etNewPasswordConfirm, tvCheckLabel, etVerifyCode, etBindPhoneVerifyCode, slot, child, content);
            binding.webViewSmsSendSafe = webViewSmsSendSafe;
            binding.tvBindPhoneBind = tvBindPhoneBind;
            binding.verifyCodeCheckBox = verifyCodeCheckBox;
            binding.topBar = topBar;
            binding.tvTitle = tvTitle;
            binding.etCode = etCode;
            binding.tvByEmail = tvByEmail;
            return binding;
        }
        // Reached only by a break, with id holding the lookup that failed. For example, if
        // et_phone is absent, id is R.id.et_phone and the message ends with that id's full
        // package:type/entry resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
