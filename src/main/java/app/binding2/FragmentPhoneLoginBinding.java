/*
 * Holds the phone login screen's views on a ConstraintLayout root: a header, area code, phone, SMS
 * code and password inputs, two further inputs, an agreement checkbox and text, and several action
 * texts. The inflate overloads build the tree and pass the root to bind. bind runs fifteen lookups
 * in a fixed order and builds the binding only when all of them succeed. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was absent. The constructor
 * is public and stores whatever it is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.telvilia.vgo.module.login.phone.view.PhoneLoginHeader;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_phone_login for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentPhoneLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView loginButton;
    public final ImageView extraIcon;
    public final TextView areaCode;
    public final EditText phoneInput;
    public final EditText smsCodeInput;
    public final TextView tvLogin;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText etPassword;
    public final PhoneLoginHeader header;
    public final TextView tvAgreement;
    public final TextView tvChangePhone;
    public final CheckBox agreeCheckBox;
    public final TextView tvForgotPassword;
    public final TextView tvLoginViaSmsCode;

    /**
     * No null checks happen here. Only bind guarantees that every field is non-null, while direct
     * callers must supply each view themselves.
     */
    public FragmentPhoneLoginBinding(ConstraintLayout rootView, TextView loginButton, ImageView extraIcon, TextView areaCode, EditText phoneInput, EditText smsCodeInput, TextView tvLogin, EditText firstInput, EditText secondInput, EditText etPassword, PhoneLoginHeader header, TextView tvAgreement, TextView tvChangePhone, CheckBox agreeCheckBox, TextView tvForgotPassword, TextView tvLoginViaSmsCode) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.extraIcon = extraIcon;
        this.areaCode = areaCode;
        this.phoneInput = phoneInput;
        this.smsCodeInput = smsCodeInput;
        this.tvLogin = tvLogin;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.etPassword = etPassword;
        this.header = header;
        this.tvAgreement = tvAgreement;
        this.tvChangePhone = tvChangePhone;
        this.agreeCheckBox = agreeCheckBox;
        this.tvForgotPassword = tvForgotPassword;
        this.tvLoginViaSmsCode = tvLoginViaSmsCode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the full overload skips addView on this path.
     */
    public static FragmentPhoneLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPhoneLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, which keeps the inflated root as the value
        // bind receives. Attachment, when requested, happens below.
        View view = inflater.inflate(R.layout.fragment_phone_login, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, since it is dereferenced
            // without a guard.
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentPhoneLoginBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first null. A layout missing both
            // sms_code_input and et_password reports only sms_code_input.
            id = R.id.login_button;
            TextView loginButton = ViewLookup.findChildViewById(id, view);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.extra_icon;
            ImageView extraIcon = ViewLookup.findChildViewById(id, view);
            if (extraIcon == null) {
                break missingId;
            }
            id = R.id.area_code;
            TextView areaCode = ViewLookup.findChildViewById(id, view);
            if (areaCode == null) {
                break missingId;
            }
            id = R.id.phone_input;
            // Five EditText fields are bound (phone, sms code, first, second and password) from
            // distinct ids. Mixing up their constants would still compile but swap the inputs.
            EditText phoneInput = ViewLookup.findChildViewById(id, view);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.sms_code_input;
            EditText smsCodeInput = ViewLookup.findChildViewById(id, view);
            if (smsCodeInput == null) {
                break missingId;
            }
            id = R.id.tv_login;
            TextView tvLogin = ViewLookup.findChildViewById(id, view);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.first_input;
            EditText firstInput = ViewLookup.findChildViewById(id, view);
            if (firstInput == null) {
                break missingId;
            }
            id = R.id.second_input;
            EditText secondInput = ViewLookup.findChildViewById(id, view);
            if (secondInput == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = ViewLookup.findChildViewById(id, view);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.header;
            // The header is bound as PhoneLoginHeader, so the view under this id is expected to be
            // of that class.
            PhoneLoginHeader header = ViewLookup.findChildViewById(id, view);
            if (header == null) {
                break missingId;
            }
            id = R.id.tv_agreement;
            TextView tvAgreement = ViewLookup.findChildViewById(id, view);
            if (tvAgreement == null) {
                break missingId;
            }
            id = R.id.tv_change_phone;
            TextView tvChangePhone = ViewLookup.findChildViewById(id, view);
            if (tvChangePhone == null) {
                break missingId;
            }
            id = R.id.agree_check_box;
            // The agreement checkbox is the only CheckBox here. The other clickable items are held
            // as TextView.
            CheckBox agreeCheckBox = ViewLookup.findChildViewById(id, view);
            if (agreeCheckBox == null) {
                break missingId;
            }
            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewLookup.findChildViewById(id, view);
            if (tvForgotPassword == null) {
                break missingId;
            }
            id = R.id.tv_login_via_sms_code;
            TextView tvLoginViaSmsCode = ViewLookup.findChildViewById(id, view);
            if (tvLoginViaSmsCode == null) {
                break missingId;
            }
            // Fifteen children follow the root, which is cast to ConstraintLayout without a check.
            // Because several arguments share a type, their order must match the constructor
            // exactly.
            return new FragmentPhoneLoginBinding((ConstraintLayout) view, loginButton, extraIcon, areaCode, phoneInput, smsCodeInput, tvLogin, firstInput, secondInput, etPassword, header, tvAgreement, tvChangePhone, agreeCheckBox, tvForgotPassword, tvLoginViaSmsCode);
        }
        // Only a break reaches here, so id holds the failed lookup's constant. For example, if the
        // header was found but tv_agreement was not, the message names tv_agreement.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
