/*
 * Binds the select_user_tag layout, a ConstraintLayout root holding three required child views,
 * and exposes them as plain View fields. inflate builds the root and passes it to bind. bind
 * resolves the three ids in order and throws, naming the first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout select_user_tag for its screen; bind fails with the id of the first missing view.
 */
public final class SelectUserTagBinding implements ViewBinding {
    /**
     * Declared as ViewGroup, but bind casts the root to ConstraintLayout, so bind only accepts a
     * root of that class.
     */
    public final ViewGroup rootView;
    public final View buttonSelectCustomUserTagsBtn;
    public final View idUserTagLayout;
    public final View rootLayout;

    public SelectUserTagBinding(ViewGroup rootView, View buttonSelectCustomUserTagsBtn, View idUserTagLayout, View rootLayout) {
        this.rootView = rootView;
        this.buttonSelectCustomUserTagsBtn = buttonSelectCustomUserTagsBtn;
        this.idUserTagLayout = idUserTagLayout;
        this.rootLayout = rootLayout;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static SelectUserTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectUserTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.select_user_tag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SelectUserTagBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.button_select_custom_user_tags_btn;
            View buttonSelectCustomUserTagsBtn = ViewLookup.findChildViewById(id, view);
            if (buttonSelectCustomUserTagsBtn == null) {
                break missingId;
            }
            id = R.id.id_user_tag_layout;
            // Looked up as FrameLayout but stored in a field typed View, so a non-FrameLayout here
            // fails in bind even though the field would accept it.
            FrameLayout idUserTagLayout = ViewLookup.findChildViewById(id, view);
            if (idUserTagLayout == null) {
                break missingId;
            }
            id = R.id.root_layout;
            FrameLayout rootLayout = ViewLookup.findChildViewById(id, view);
            if (rootLayout == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three lookups have already succeeded.
            return new SelectUserTagBinding((ConstraintLayout) view, buttonSelectCustomUserTagsBtn, idUserTagLayout, rootLayout);
        }
        // Example: if root_layout is missing, the first two views are found, id holds
        // R.id.root_layout, and the message names root_layout.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
