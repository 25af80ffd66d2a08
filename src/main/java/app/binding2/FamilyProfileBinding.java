/*
 * Wraps an inflated family_profile tree in one object that holds typed references to its root and
 * three children, so callers reach them as fields instead of searching by id. Both inflate
 * overloads build the tree and pass it to bind. Bind looks up each child in a fixed order and
 * constructs the object only after every lookup has succeeded.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout family_profile for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llMyFamilyInfo;
    public final View layoutNoFamily;
    public final TextView layoutNoFamilyButton;

    /**
     * Stores the references without checking them. Only bind guarantees they are non-null, so a
     * caller using this constructor directly must supply that guarantee.
     */
    public FamilyProfileBinding(ConstraintLayout rootView, LinearLayout llMyFamilyInfo, View layoutNoFamily, TextView layoutNoFamilyButton) {
        this.rootView = rootView;
        this.llMyFamilyInfo = llMyFamilyInfo;
        this.layoutNoFamily = layoutNoFamily;
        this.layoutNoFamilyButton = layoutNoFamilyButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // own layout width and height attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static FamilyProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attaching is always
        // left to the addView below, so passing attachToParent true with a null parent fails at
        // addView.
        View view = inflater.inflate(R.layout.family_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyProfileBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.ll_my_family_info;
            LinearLayout llMyFamilyInfo = ViewLookup.findChildViewById(id, view);
            if (llMyFamilyInfo == null) {
                break missingId;
            }
            id = R.id.layout_no_family;
            View layoutNoFamily = ViewLookup.findChildViewById(id, view);
            if (layoutNoFamily == null) {
                break missingId;
            }
            id = R.id.layout_no_family_button;
            TextView layoutNoFamilyButton = ViewLookup.findChildViewById(id, view);
            if (layoutNoFamilyButton == null) {
                break missingId;
            }
            // The root is not looked up but cast, so passing bind a view that is not a
            // ConstraintLayout, such as one of its children, throws ClassCastException.
            return new FamilyProfileBinding((ConstraintLayout) view, llMyFamilyInfo, layoutNoFamily, layoutNoFamilyButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
