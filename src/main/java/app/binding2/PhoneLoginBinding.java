package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import animation.BannerBinding;

import com.telvilia.vgo.module.login.phone.view.PhoneLoginHeader;

/**
 * LinearLayout root with a nested BannerBinding and a phone login header.
 */
public final class PhoneLoginBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final BannerBinding included;
    public final PhoneLoginHeader header;

    public PhoneLoginBinding(LinearLayout root, BannerBinding included, PhoneLoginHeader header) {
        this.rootView = root;
        this.included = included;
        this.header = header;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout root, not the nested binding's root.
        return this.rootView;
    }
}
