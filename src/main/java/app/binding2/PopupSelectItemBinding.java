/*
 * Gives typed access to the five child views of one popup_select_item row under a ConstraintLayout
 * root. inflate always hands the inflated root to bind. bind checks the children in a fixed order
 * and builds the binding only once every one of them is found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout popup_select_item, one selectable user of the select popup: the
 * avatar, the admin index and index texts, the selection mark and the type icon. bind fails with
 * the id of the first missing view.
 */
public final class PopupSelectItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar vivAva;
    public final TextView tvAdminIndex;
    public final TextView tvIndex;
    /**
     * Typed as a plain View, so bind accepts any widget class that carries the v_is_select id.
     */
    public final View vIsSelect;
    public final ImageView ivType;

    public PopupSelectItemBinding(ConstraintLayout rootView, VAvatar vivAva, TextView tvAdminIndex, TextView tvIndex,
            View vIsSelect, ImageView ivType) {
        this.rootView = rootView;
        this.vivAva = vivAva;
        this.tvAdminIndex = tvAdminIndex;
        this.tvIndex = tvIndex;
        this.vIsSelect = vIsSelect;
        this.ivType = ivType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument overload exists here. A true attachToParent requires a non-null
     * parent, since addView is called on it after inflating with attachToRoot false.
     */
    public static PopupSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.popup_select_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopupSelectItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A null lookup breaks to the throw below with id still holding that view's id. For
        // example, a row missing only iv_type gets past the first four lookups and reports
        // iv_type. With all five present, the root is cast to ConstraintLayout and returned.
        missingId: {
            id = R.id.viv_ava;
            VAvatar vivAva = ViewLookup.findChildViewById(id, view);
            if (vivAva == null) {
                break missingId;
            }
            id = R.id.tv_admin_index;
            TextView tvAdminIndex = ViewLookup.findChildViewById(id, view);
            if (tvAdminIndex == null) {
                break missingId;
            }
            id = R.id.tv_index;
            TextView tvIndex = ViewLookup.findChildViewById(id, view);
            if (tvIndex == null) {
                break missingId;
            }
            id = R.id.v_is_select;
            View vIsSelect = ViewLookup.findChildViewById(id, view);
            if (vIsSelect == null) {
                break missingId;
            }
            id = R.id.iv_type;
            ImageView ivType = ViewLookup.findChildViewById(id, view);
            if (ivType == null) {
                break missingId;
            }
            return new PopupSelectItemBinding((ConstraintLayout) view, vivAva, tvAdminIndex, tvIndex, vIsSelect, ivType);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
