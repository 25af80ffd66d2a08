/*
 * Inflates or wraps the fragment_change_bind layout and resolves its views into one immutable
 * holder whose fields are all set through the constructor. bind walks the ids in a fixed order and
 * stops at the first lookup that returns null, throwing with that id's resource name; otherwise it
 * casts the root and builds the holder. Four ids are each looked up twice and stored under two
 * field names. As a result, the constructor's thirty parameters cover twenty-five distinct ids
 * plus the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.login.phone.captcha.CaptchaWebView;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_change_bind for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentChangeBindBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * emptyView, textView, titleView, lockView and vShortLine are typed as plain View, so using
     * widget-specific methods on them needs a cast.
     */
    public final View emptyView;
    public final ImageView imageView;
    public final View textView;
    public final View titleView;
    public final View lockView;
    public final FrameLayout titleContainer;
    public final TextView itCodeView;
    public final EditText etPhoneOrEmailOrId;
    public final TextView areaCode;
    public final EditText etCode;
    public final EditText etShortId;
    public final EditText etPassword;
    public final EditText etConfirmPassword;
    public final TextView tvSendVerifyCode;
    public final TextView tvResendVerifyCodeCountDown;
    public final EditText etVerifyCode;
    public final EditText etUpdatePassword;
    public final EditText etUpdatePasswordConfirm;
    /**
     * Required like every other view here: a layout without web_view_sms_send_safe makes bind
     * throw.
     */
    public final CaptchaWebView webViewSmsSendSafe;
    public final TextView time;
    public final TextView title;
    public final TextView tip;
    public final TextView tvContactCs;
    public final TextView tvSubmit;
    public final ImageView ivIdCard;
    public final LinearLayout llPlace;
    public final ImageView ivPlace;
    public final View vShortLine;
    public final LinearLayout llVerifyCode;

    /**
     * Stores every argument unchanged and does no null checks, so a holder built directly can
     * carry null fields that bind would have rejected.
     */
    public FragmentChangeBindBinding(ConstraintLayout rootView, View emptyView, ImageView imageView, View textView, View titleView, View lockView, FrameLayout titleContainer, TextView itCodeView, EditText etPhoneOrEmailOrId, TextView areaCode, EditText etCode, EditText etShortId, EditText etPassword, EditText etConfirmPassword, TextView tvSendVerifyCode, TextView tvResendVerifyCodeCountDown, EditText etVerifyCode, EditText etUpdatePassword, EditText etUpdatePasswordConfirm, CaptchaWebView webViewSmsSendSafe, TextView time, TextView title, TextView tip, TextView tvContactCs, TextView tvSubmit, ImageView ivIdCard, LinearLayout llPlace, ImageView ivPlace, View vShortLine, LinearLayout llVerifyCode) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.imageView = imageView;
        this.textView = textView;
        this.titleView = titleView;
        this.lockView = lockView;
        this.titleContainer = titleContainer;
        this.itCodeView = itCodeView;
        this.etPhoneOrEmailOrId = etPhoneOrEmailOrId;
        this.areaCode = areaCode;
        this.etCode = etCode;
        this.etShortId = etShortId;
        this.etPassword = etPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.tvSendVerifyCode = tvSendVerifyCode;
        this.tvResendVerifyCodeCountDown = tvResendVerifyCodeCountDown;
        this.etVerifyCode = etVerifyCode;
        this.etUpdatePassword = etUpdatePassword;
        this.etUpdatePasswordConfirm = etUpdatePasswordConfirm;
        this.webViewSmsSendSafe = webViewSmsSendSafe;
        this.time = time;
        this.title = title;
        this.tip = tip;
        this.tvContactCs = tvContactCs;
        this.tvSubmit = tvSubmit;
        this.ivIdCard = ivIdCard;
        this.llPlace = llPlace;
        this.ivPlace = ivPlace;
        this.vShortLine = vShortLine;
        this.llVerifyCode = llVerifyCode;
    }

    /**
     * Returns the ConstraintLayout root passed to the constructor; for bindings from bind, that is
     * the same object bind was given.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and the caller
     * must attach the returned root itself.
     */
    public static FragmentChangeBindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false for the inflater, so it returns the inflated root rather than
     * the parent. Attaching is then done by addView, which needs a non-null parent.
     */
    public static FragmentChangeBindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_change_bind, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Requires the root of fragment_change_bind. All twenty-nine lookups, the repeated ones
     * included, must return non-null before the cast and construction happen.
     */
    public static FragmentChangeBindBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each break leaves the block with id naming the lookup that failed; the block is never
        // left normally, because its last statement returns.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.text_view;
            View textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            id = R.id.title_view;
            View titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.lock_view;
            View lockView = ViewLookup.findChildViewById(id, view);
            if (lockView == null) {
                break missingId;
            }
            // titleContainer is a FrameLayout, unlike the plain-View title and lock views looked
            // up just before it.
            id = R.id.title_container;
            FrameLayout titleContainer = ViewLookup.findChildViewById(id, view);
            if (titleContainer == null) {
                break missingId;
            }
            id = R.id.it_code_view;
            TextView itCodeView = ViewLookup.findChildViewById(id, view);
            if (itCodeView == null) {
                break missingId;
            }
            id = R.id.et_phone_or_email_or_id;
            EditText etPhoneOrEmailOrId = ViewLookup.findChildViewById(id, view);
            if (etPhoneOrEmailOrId == null) {
                break missingId;
            }
            // Every id is checked unconditionally; bind has no optional views, so area_code must
            // exist in the layout like the rest.
            id = R.id.area_code;
            TextView areaCode = ViewLookup.findChildViewById(id, view);
            if (areaCode == null) {
                break missingId;
            }
            // The form's action listener reads the code, short id and new password under these
            // names: they are the same views as etVerifyCode, etPhoneOrEmailOrId and etUpdatePassword(Confirm).
            id = R.id.et_verify_code;
            EditText etCode = ViewLookup.findChildViewById(id, view);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.et_phone_or_email_or_id;
            EditText etShortId = ViewLookup.findChildViewById(id, view);
            if (etShortId == null) {
                break missingId;
            }
            id = R.id.et_update_password;
            EditText etPassword = ViewLookup.findChildViewById(id, view);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.et_update_password_confirm;
            EditText etConfirmPassword = ViewLookup.findChildViewById(id, view);
            if (etConfirmPassword == null) {
                break missingId;
            }
            id = R.id.tv_send_verify_code;
            TextView tvSendVerifyCode = ViewLookup.findChildViewById(id, view);
            if (tvSendVerifyCode == null) {
                break missingId;
            }
            // The countdown text is a separate required view from tvSendVerifyCode; bind fails if
            // either is missing.
            id = R.id.tv_resend_verify_code_count_down;
            TextView tvResendVerifyCodeCountDown = ViewLookup.findChildViewById(id, view);
            if (tvResendVerifyCodeCountDown == null) {
                break missingId;
            }
            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewLookup.findChildViewById(id, view);
            if (etVerifyCode == null) {
                break missingId;
            }
            id = R.id.et_update_password;
            EditText etUpdatePassword = ViewLookup.findChildViewById(id, view);
            if (etUpdatePassword == null) {
                break missingId;
            }
            id = R.id.et_update_password_confirm;
            EditText etUpdatePasswordConfirm = ViewLookup.findChildViewById(id, view);
            if (etUpdatePasswordConfirm == null) {
                break missingId;
            }
            id = R.id.web_view_sms_send_safe;
            CaptchaWebView webViewSmsSendSafe = ViewLookup.findChildViewById(id, view);
            if (webViewSmsSendSafe == null) {
                break missingId;
            }
            // time, title and tip are required text views; a null for any of them stops the walk
            // at that id.
            id = R.id.time;
            TextView time = ViewLookup.findChildViewById(id, view);
            if (time == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.tip;
            TextView tip = ViewLookup.findChildViewById(id, view);
            if (tip == null) {
                break missingId;
            }
            id = R.id.tv_contact_cs;
            TextView tvContactCs = ViewLookup.findChildViewById(id, view);
            if (tvContactCs == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = ViewLookup.findChildViewById(id, view);
            if (tvSubmit == null) {
                break missingId;
            }
            // ivIdCard, llPlace and ivPlace are all required, so a layout without them cannot be
            // bound by this class.
            id = R.id.iv_id_card;
            ImageView ivIdCard = ViewLookup.findChildViewById(id, view);
            if (ivIdCard == null) {
                break missingId;
            }
            id = R.id.ll_place;
            LinearLayout llPlace = ViewLookup.findChildViewById(id, view);
            if (llPlace == null) {
                break missingId;
            }
            id = R.id.iv_place;
            ImageView ivPlace = ViewLookup.findChildViewById(id, view);
            if (ivPlace == null) {
                break missingId;
            }
            // vShortLine is declared only as a View, so any widget class under v_short_line
            // matches the declared type.
            id = R.id.v_short_line;
            View vShortLine = ViewLookup.findChildViewById(id, view);
            if (vShortLine == null) {
                break missingId;
            }
            // The last lookup: once ll_verify_code is found, every local holds a non-null view and
            // construction follows.
            id = R.id.ll_verify_code;
            LinearLayout llVerifyCode = ViewLookup.findChildViewById(id, view);
            if (llVerifyCode == null) {
                break missingId;
            }
            // Arguments must follow the constructor's parameter order exactly. Many neighbours
            // share a type, so a swap here would still compile and store views in the wrong
            // fields.
            return new FragmentChangeBindBinding((ConstraintLayout) view, emptyView, imageView, textView, titleView, lockView, titleContainer, itCodeView, etPhoneOrEmailOrId, areaCode, etCode, etShortId, etPassword, etConfirmPassword, tvSendVerifyCode, tvResendVerifyCodeCountDown, etVerifyCode, etUpdatePassword, etUpdatePasswordConfirm, webViewSmsSendSafe, time, title, tip, tvContactCs, tvSubmit, ivIdCard, llPlace, ivPlace, vShortLine, llVerifyCode);
        }
        // For example, if iv_place is the first absent id, every lookup before it succeeds, id
        // ends as R.id.iv_place, and the message ends with that id's package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
