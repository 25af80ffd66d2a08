/*
 * Editor action listener for three cases chosen by kind. Kinds 0 and 1 treat target as a
 * PhoneLoginFragment: on Done they hide the keyboard and click the login button, kind 1 only when
 * that button is enabled. Any other kind treats target as a PopupHolder and clicks its
 * removeButton on Send. Returning true marks the action as consumed.
 */
package app.login.phone;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.binding2.FragmentPhoneLoginBinding;
import app.binding2.PopupHolder;

import keyboard.KeyboardUtils;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean handled;
        switch (kind) {
            case 0:
                 {
                    // Other actions return false so the
                    // default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        KeyboardUtils.hideKeyboard(view);
                        PhoneLoginFragment fragment = (PhoneLoginFragment)target;
                        FragmentPhoneLoginBinding binding = fragment.binding;
                        // binding may be null; the keyboard is then still hidden and true is
                        // returned.
                        if (binding != null) {
                            binding.loginButton.callOnClick();
                        }
                        handled = true;
                    }
                    else {
                        handled = false;
                    }
                }
                break;
            case 1:
                 {
                    // 6 is EditorInfo.IME_ACTION_DONE, the same action kind 0 checks.
                    if (actionId == 6) {
                        KeyboardUtils.hideKeyboard(view);
                        PhoneLoginFragment fragment = (PhoneLoginFragment)target;
                        FragmentPhoneLoginBinding binding = fragment.binding;
                        // true is returned even when the button is disabled, so Done is consumed
                        // without a click.
                        handled = true;
                        if (binding != null && binding.loginButton.isEnabled()) {
                            FragmentPhoneLoginBinding currentBinding = fragment.binding;
                            if (currentBinding != null) {
                                currentBinding.loginButton.callOnClick();
                            }
                        }
                    }
                    else {
                        handled = false;
                    }
                }
                break;
            default:
                {
                    // The target must be a PopupHolder
                    // here.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        PopupHolder popup = (PopupHolder)target;
                        popup.removeButton.callOnClick();
                        handled = true;
                    }
                    else {
                        handled = false;
                    }
                }
                break;
        }

        return handled;
    }

    /**
     * kind decides how target is cast. A mismatched pair throws ClassCastException when a matching
     * action arrives.
     */
    public LoginEditorActionListener(int kind, Object target) {
        this.kind=(kind);
        this.target=(target);

    }

    public final int kind;
    public final Object target;

}
