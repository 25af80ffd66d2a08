/*
 * Groups an already-found LinearLayout root, a nested PhoneLoginPanelBinding and a
 * PhoneLoginHeader. There is no inflate or bind here, so callers build it with the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.PhoneLoginPanelBinding;

import com.telvilia.vgo.module.login.phone.view.PhoneLoginHeader;

/**
 * LinearLayout root with the nested password panel and a phone login header.
 */
public final class PhoneLoginBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PhoneLoginPanelBinding included;
    public final PhoneLoginHeader header;

    public PhoneLoginBinding(LinearLayout root, PhoneLoginPanelBinding included, PhoneLoginHeader header) {
        this.rootView = root;
        this.included = included;
        this.header = header;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
