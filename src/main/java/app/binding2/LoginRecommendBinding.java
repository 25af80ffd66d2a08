/*
 * Binds the two sign-in buttons of layout login_recommend_bottom under a LinearLayout root.
 * Inflate passes the new tree to bind, which requires both buttons by id, phone first and then
 * Google.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout login_recommend_bottom (the sign-in choice sheet); bind fails with the
 * id of the first missing view.
 */
public final class LoginRecommendBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView phoneLoginBtn;
    public final TextView googleLoginBtn;

    public LoginRecommendBinding(LinearLayout rootView, TextView phoneLoginBtn, TextView googleLoginBtn) {
        this.rootView = rootView;
        this.phoneLoginBtn = phoneLoginBtn;
        this.googleLoginBtn = googleLoginBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument inflate exists. The parent supplies layout params, and the view is
     * attached by hand only when attachToParent is true, which then needs a non-null parent.
     */
    public static LoginRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.login_recommend_bottom, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoginRecommendBinding bind(View view) {
        // id is set before each lookup and read only after a break, so the thrown message names
        // the button that was not found. If both buttons are absent, phone_login_btn is the one
        // reported.
        int id;
        missingId: {
            id = R.id.phone_login_btn;
            TextView phoneLoginBtn = ViewLookup.findChildViewById(id, view);
            if (phoneLoginBtn == null) {
                break missingId;
            }
            id = R.id.google_login_btn;
            TextView googleLoginBtn = ViewLookup.findChildViewById(id, view);
            if (googleLoginBtn == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only once both buttons are found. A root of another
            // type throws ClassCastException.
            return new LoginRecommendBinding((LinearLayout) view, phoneLoginBtn, googleLoginBtn);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
