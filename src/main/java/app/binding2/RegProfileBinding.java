/*
 * Turns an inflated reg_profile view tree into one object that holds typed, final references to
 * its root and nine child views. The inflate overloads create the tree from the layout resource,
 * optionally add it to a parent, and hand it to bind. bind looks up each child id in a fixed order
 * and reaches the constructor only when all nine are found. Callers that already hold an inflated
 * tree can call bind directly. The object keeps no other state and never looks the views up again.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout reg_profile for its screen; bind fails with the id of the first missing view.
 */
public final class RegProfileBinding implements ViewBinding {
    /**
     * Filled by bind with the very view it was given, cast to ConstraintLayout, and returned
     * unchanged by getRoot.
     */
    public final ConstraintLayout rootView;
    public final VImageView ivAvatar;
    public final TextView tvNickname;
    public final ImageView randomNickname;
    public final RadioGroup genderGroup;
    public final RadioButton rbMale;
    public final RadioButton rbFemale;
    public final TextView countrySelector;
    public final RadioGroup countryContainer;
    public final TextView submitButton;

    /**
     * Stores the references exactly as passed, with no checks, so a caller building the binding by
     * hand can pass null where bind never would.
     */
    public RegProfileBinding(ConstraintLayout rootView, VImageView ivAvatar, TextView tvNickname, ImageView randomNickname, RadioGroup genderGroup, RadioButton rbMale, RadioButton rbFemale, TextView countrySelector, RadioGroup countryContainer, TextView submitButton) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.randomNickname = randomNickname;
        this.genderGroup = genderGroup;
        this.rbMale = rbMale;
        this.rbFemale = rbFemale;
        this.countrySelector = countrySelector;
        this.countryContainer = countryContainer;
        this.submitButton = submitButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root is not attached and gets no layout params built for a
     * parent.
     */
    public static RegProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater with attachToRoot false, only so the root's layout
     * params are built for it. Adding happens here, once. When attachToParent is true, parent must
     * be non-null.
     */
    public static RegProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.reg_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the root of an inflated reg_profile tree, and that root must be a
     * ConstraintLayout. Otherwise the cast at the end throws ClassCastException.
     */
    public static RegProfileBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A failed lookup breaks out of this labelled block, which skips the return and lands on
        // the throw. So only one missing view is reported, and the lookup order decides which. For
        // example, with both rb_male and tv_submit absent, the message names rb_male.
        missingId: {
            id = R.id.iv_avatar;
            VImageView ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewLookup.findChildViewById(id, view);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.iv_random_nickname;
            ImageView randomNickname = ViewLookup.findChildViewById(id, view);
            if (randomNickname == null) {
                break missingId;
            }
            id = R.id.rg_gender;
            RadioGroup genderGroup = ViewLookup.findChildViewById(id, view);
            if (genderGroup == null) {
                break missingId;
            }
            id = R.id.rb_male;
            RadioButton rbMale = ViewLookup.findChildViewById(id, view);
            if (rbMale == null) {
                break missingId;
            }
            id = R.id.rb_female;
            RadioButton rbFemale = ViewLookup.findChildViewById(id, view);
            if (rbFemale == null) {
                break missingId;
            }
            id = R.id.tv_country_selector;
            TextView countrySelector = ViewLookup.findChildViewById(id, view);
            if (countrySelector == null) {
                break missingId;
            }
            id = R.id.rg_country_container;
            RadioGroup countryContainer = ViewLookup.findChildViewById(id, view);
            if (countryContainer == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView submitButton = ViewLookup.findChildViewById(id, view);
            if (submitButton == null) {
                break missingId;
            }
            // The root cast runs only after all nine lookups succeed. A wrong root type therefore
            // shows up only once every id has been found.
            return new RegProfileBinding((ConstraintLayout) view, ivAvatar, tvNickname, randomNickname, genderGroup, rbMale, rbFemale, countrySelector, countryContainer, submitButton);
        }
        String missingId = view.getResources().getResourceName(id);
        // getResourceName returns the full name in package:type/entry form, so a missing submit
        // view gives a message ending in id/tv_submit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
