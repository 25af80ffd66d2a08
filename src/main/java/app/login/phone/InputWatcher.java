/*
 * Watches a login text field for one edit that adds six or more characters. beforeTextChanged
 * records the text and time at the start of each edit, and afterTextChanged compares them with the
 * result. Kind 0 also sets owner.agreed and logs a password event; other kinds only log a phone
 * event. A null Editable or text counts as empty.
 */
package app.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

import analytics.Analytics;

public final class InputWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable s) {
        String currentInput;
        switch (kind) {
            case 0:
                {
                    currentInput = "";
                    if (s != null) {
                        String text = s.toString();
                        if (text != null) {
                            currentInput = text;
                        }
                    }
                    // For example, empty before and 8 characters 40 ms later gives 8 >= 6 and 40 <
                    // 100, so the event fires; typing one character per edit never does.
                    long elapsed = System.currentTimeMillis() - this.lastChangeTime;
                    // A jump of 6+ characters within 100 ms counts as an instant (pasted or autofilled) input
                    if (((currentInput.length() - this.previousText.length()) >= 6) && (elapsed < 100)) {
                        owner.agreed = true;
                        Analytics.INSTANCE.logEvent("login_password_instant_input");
                    }
                }
                break;
            default:
                {
                    currentInput = "";
                    if (s != null) {
                        String text = s.toString();
                        if (text != null) {
                            currentInput = text;
                        }
                    }
                    long elapsed = System.currentTimeMillis() - this.lastChangeTime;
                    if (((currentInput.length() - this.previousText.length()) >= 6) && (elapsed < 100)) {
                        Analytics.INSTANCE.logEvent("login_phone_instant_input");
                    }
                }
                break;
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
        String text;
        String sss;
        switch (kind) {
            case 0:
            default:
                sss = "";
                if (s != null) {
                    text = s.toString();
                    if (text != null) {
                        sss = text;
                    }
                }
                this.previousText = sss;
                // Stamped here so the elapsed time in afterTextChanged covers only this edit.
                this.lastChangeTime = System.currentTimeMillis();
                break;
        }

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public InputWatcher(PhoneLoginFragment owner, int kind) {
        this.kind=(kind);
        this.owner=(owner);
        // Starts as an empty string so the length comparison never meets null.
        this.previousText = "";

    }


    public final int kind;
    public long lastChangeTime;
    public final PhoneLoginFragment owner;
    public String previousText;
}
