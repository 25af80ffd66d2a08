package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Included panel of the phone login page: the agreement check box, the included input row, the
 * input field and the confirm text. variant records which page built it.
 */
public final class PhoneLoginPanelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CheckBox delegate;
    public final View included;
    public final EditText etPassword;
    public final TextView tvOk;
    public final int variant;

    public PhoneLoginPanelBinding(LinearLayout rootView, CheckBox delegate, View included, EditText etPassword,
            TextView tvOk, int variant) {
        this.rootView = rootView;
        this.delegate = delegate;
        this.included = included;
        this.etPassword = etPassword;
        this.tvOk = tvOk;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
