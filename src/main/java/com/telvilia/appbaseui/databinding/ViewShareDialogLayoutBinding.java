/*
 * Holds the views of the share dialog layout so callers can reach them without repeated lookups.
 * inflate creates the layout and, if asked, adds it to the parent; either way it hands the view to
 * bind. bind finds each required child by id, in a fixed order, and builds the binding from them.
 * If any lookup fails, it throws and names the id of the missing view.
 */
package com.telvilia.appbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Binds the views of layout view_share_dialog_layout; bind fails with the id of the first missing view.
 */
public final class ViewShareDialogLayoutBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final ConstraintLayout clQRCode;
    public final VAvatar ivAvatar;
    public final RecyclerView rvFunctions;
    public final TextView tvInviteLab;
    public final TextView tvNickname;

    /**
     * Takes the views bind has already found and only stores them.
     */
    public ViewShareDialogLayoutBinding(ConstraintLayout rootView, ImageView image, ConstraintLayout clQRCode, VAvatar ivAvatar, RecyclerView rvFunctions, TextView tvInviteLab, TextView tvNickname) {
        this.rootView = rootView;
        this.image = image;
        this.clQRCode = clQRCode;
        this.ivAvatar = ivAvatar;
        this.rvFunctions = rvFunctions;
        this.tvInviteLab = tvInviteLab;
        this.tvNickname = tvNickname;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and without attaching it.
     */
    public static ViewShareDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because it calls parent.addView.
     */
    public static ViewShareDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false, so the parent only supplies layout params.
        // When attaching is asked for, the view is added by hand in the next step.
        View view = inflater.inflate(R.layout.view_share_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup uses ViewLookup.findChildViewById, which returns null when the child is absent.
     */
    public static ViewShareDialogLayoutBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path below with id
        // still holding the id that failed.
        missingId: {
            id = R.id.image;
            ImageView image = ViewLookup.findChildViewById(id, view);
            if (image == null) {
                break missingId;
            }
            id = R.id.cl_qrcode;
            ConstraintLayout clQRCode = ViewLookup.findChildViewById(id, view);
            if (clQRCode == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.rv_functions;
            RecyclerView rvFunctions = ViewLookup.findChildViewById(id, view);
            if (rvFunctions == null) {
                break missingId;
            }
            id = R.id.tv_invite_lab;
            TextView tvInviteLab = ViewLookup.findChildViewById(id, view);
            if (tvInviteLab == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewLookup.findChildViewById(id, view);
            if (tvNickname == null) {
                break missingId;
            }
            // The root view is cast to ConstraintLayout, so the layout's root must be of that type
            // or the cast throws.
            return new ViewShareDialogLayoutBinding((ConstraintLayout) view, image, clQRCode, ivAvatar, rvFunctions, tvInviteLab, tvNickname);
        }
        // getResourceName turns the numeric id into its resource name, which makes the message
        // readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
