/*
 * Shows the clear icon when the field gains focus with text in it, and hides it when focus is
 * lost.
 */
package app.widget;

import android.view.View;

import com.telvilia.widget.widget.ClearableEditText;

public final class ClearableFocusListener implements View.OnFocusChangeListener {

    public final ClearableEditText editText;

    public ClearableFocusListener(ClearableEditText clearableEditText) {
        this.editText = clearableEditText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        ClearableEditText clearableEditText = this.editText;
        // While an error is set, focus changes leave the icon untouched.
        if (clearableEditText.getError() != null) {
            return;
        }
        if (!z) {
            clearableEditText.setClearDrawableVisible(false);
        } else {
            CharSequence text = clearableEditText.getText();
            // Gaining focus with null or empty text leaves the icon as it was rather than hiding
            // it.
            if (text != null && text.length() > 0) {
                clearableEditText.setClearDrawableVisible(true);
            }
        }
    }
}
