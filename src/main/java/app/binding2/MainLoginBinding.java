package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout main_login for its screen; bind fails with the id of the first missing view.
 */
public final class MainLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View layoutMask;
    public final View phoneLoginBtn;

    public MainLoginBinding(ConstraintLayout rootView, View layoutMask, View phoneLoginBtn) {
        this.rootView = rootView;
        this.layoutMask = layoutMask;
        this.phoneLoginBtn = phoneLoginBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.main_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MainLoginBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.layout_mask;
            View layoutMask = ViewLookup.findChildViewById(id, view);
            if (layoutMask == null) {
                break missingId;
            }
            id = R.id.phone_login_btn;
            View phoneLoginBtn = ViewLookup.findChildViewById(id, view);
            if (phoneLoginBtn == null) {
                break missingId;
            }
            return new MainLoginBinding((ConstraintLayout) view, layoutMask, phoneLoginBtn);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
