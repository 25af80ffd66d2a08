/*
 * Holds typed references to the eleven child views of the main_login layout plus its
 * ConstraintLayout root, so callers reach them without repeated lookups. Both inflate methods end
 * in bind, which can also take a view tree inflated elsewhere. bind looks each id up under that
 * view in a fixed order and builds the binding only when every lookup succeeds. The fields are
 * final and set once by the constructor, so an instance keeps the views of the tree it was bound
 * to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.ImageView;

/**
 * Binds the views of layout main_login for its screen; bind fails with the id of the first missing view.
 */
public final class MainLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View layoutMask;
    public final View phoneLoginBtn;
    public final TextView fbLoginBtn;
    public final TextView googleLoginBtn;
    public final View phoneLastLoginTag;
    public final View facebookLastLoginTag;
    public final View googleLastLoginTag;
    public final FrameLayout bottomLayout;
    public final View more;
    public final View animBgView;
    public final ImageView bgImage;

    /**
     * Parameter order matches the lookup order in bind. The assignments below run in a different
     * order, which has no effect because each one only stores its argument.
     */
    public MainLoginBinding(ConstraintLayout rootView, View layoutMask, View phoneLoginBtn, TextView fbLoginBtn, TextView googleLoginBtn, View phoneLastLoginTag, View facebookLastLoginTag, View googleLastLoginTag, FrameLayout bottomLayout, View more, View animBgView, ImageView bgImage) {
        this.animBgView = animBgView;
        this.bgImage = bgImage;
        this.rootView = rootView;
        this.layoutMask = layoutMask;
        this.phoneLoginBtn = phoneLoginBtn;
        this.fbLoginBtn = fbLoginBtn;
        this.googleLoginBtn = googleLoginBtn;
        this.phoneLastLoginTag = phoneLastLoginTag;
        this.facebookLastLoginTag = facebookLastLoginTag;
        this.googleLastLoginTag = googleLastLoginTag;
        this.bottomLayout = bottomLayout;
        this.more = more;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not resolved against any
     * container. Use the three-argument form when the parent is known.
     */
    public static MainLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout parameters. The
     * view is added by hand when attachToParent is true, which needs a non-null parent.
     */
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
        // A failed lookup breaks out of this labelled block and skips the return, landing on the
        // throw with id still set to the failed lookup.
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
            id = R.id.fb_login_btn;
            TextView fbLoginBtn = ViewLookup.findChildViewById(id, view);
            if (fbLoginBtn == null) {
                break missingId;
            }
            id = R.id.google_login_btn;
            TextView googleLoginBtn = ViewLookup.findChildViewById(id, view);
            if (googleLoginBtn == null) {
                break missingId;
            }
            id = R.id.phone_last_login_tag;
            View phoneLastLoginTag = ViewLookup.findChildViewById(id, view);
            if (phoneLastLoginTag == null) {
                break missingId;
            }
            id = R.id.facebook_last_login_tag;
            View facebookLastLoginTag = ViewLookup.findChildViewById(id, view);
            if (facebookLastLoginTag == null) {
                break missingId;
            }
            id = R.id.google_last_login_tag;
            View googleLastLoginTag = ViewLookup.findChildViewById(id, view);
            if (googleLastLoginTag == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            FrameLayout bottomLayout = ViewLookup.findChildViewById(id, view);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.more;
            View more = ViewLookup.findChildViewById(id, view);
            if (more == null) {
                break missingId;
            }
            id = R.id.anim_bg_view;
            View animBgView = ViewLookup.findChildViewById(id, view);
            if (animBgView == null) {
                break missingId;
            }
            id = R.id.bg_image;
            ImageView bgImage = ViewLookup.findChildViewById(id, view);
            if (bgImage == null) {
                break missingId;
            }
            // Reached only when all eleven lookups returned non-null. The cast throws
            // ClassCastException unless the layout root is a ConstraintLayout.
            return new MainLoginBinding((ConstraintLayout) view, layoutMask, phoneLoginBtn, fbLoginBtn, googleLoginBtn, phoneLastLoginTag, facebookLastLoginTag, googleLastLoginTag, bottomLayout, more, animBgView, bgImage);
        }
        // Example: if layout_mask and phone_login_btn are found but fb_login_btn is not, id holds
        // R.id.fb_login_btn, and the message ends with its name in package:id/fb_login_btn form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
