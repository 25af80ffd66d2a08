/*
 * Gives typed access to the change-room-cover screen's views. inflate builds the layout and hands
 * it to bind, which looks up each required child by id in a fixed order and builds the holder. The
 * three getters return three of those views under other names. bind expects a view whose root is a
 * ConstraintLayout, since it casts the root without a check.
 */
package com.telvilia.selmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binds the views of layout activity_change_room_cover; bind fails with the id of the first missing view.
 */
public final class ActivityChangeRoomCoverBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final ImageView containerUploadedImage;
    public final TextView tvApplyChange;
    public final TextView tvReset;
    public final VImageView ivCover;

    public ActivityChangeRoomCoverBinding(ConstraintLayout rootView, VgoTopBar topBar, ImageView containerUploadedImage, TextView tvApplyChange, TextView tvReset, VImageView ivCover) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.containerUploadedImage = containerUploadedImage;
        this.tvApplyChange = tvApplyChange;
        this.tvReset = tvReset;
        this.ivCover = ivCover;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeRoomCoverBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater does not apply the root's layout_* attributes from
        // the XML.
        return inflate(inflater, null, false);
    }

    public static ActivityChangeRoomCoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false even when attachToParent is true, so it is
        // added by hand below and the inflated root is returned rather than the parent. When
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View view = inflater.inflate(R.layout.activity_change_room_cover, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityChangeRoomCoverBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // This is a labeled block: any failed lookup breaks out to the throw below, and only a
        // complete set of views reaches the return.
        missingId: {
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.container_uploaded_image;
            ImageView containerUploadedImage = ViewLookup.findChildViewById(id, view);
            if (containerUploadedImage == null) {
                break missingId;
            }
            id = R.id.tv_apply_change;
            TextView tvApplyChange = ViewLookup.findChildViewById(id, view);
            if (tvApplyChange == null) {
                break missingId;
            }
            id = R.id.tv_reset;
            TextView tvReset = ViewLookup.findChildViewById(id, view);
            if (tvReset == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            VImageView ivCover = ViewLookup.findChildViewById(id, view);
            if (ivCover == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root throws a
            // ClassCastException.
            return new ActivityChangeRoomCoverBinding((ConstraintLayout) view, topBar, containerUploadedImage, tvApplyChange, tvReset, ivCover);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #ivCover}, under the name other callers use. */
    public VImageView getCoverImage() {
        return ivCover;
    }

    /** The same view as {@link #tvApplyChange}, under the name other callers use. */
    public TextView getSaveButton() {
        return tvApplyChange;
    }

    /** The same view as {@link #tvReset}, under the name other callers use. */
    public TextView getResetButton() {
        return tvReset;
    }
}
