/*
 * Holds typed references to the combo button's progress ring, SVGA animation view, background and
 * image, built by bind from a view of layout combo_button. Lookups run in field order and stop at
 * the first absent id. If progress_view and combo_image are both missing, the error names only
 * progress_view.
 */
package com.telvilia.selmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.telvilia.selmeria.module.room.component.gift.combo.CircleProgressView;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout combo_button; bind fails with the id of the first missing view.
 */
public final class ComboButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CircleProgressView progressView;
    public final SVGAImageView svgaGroup;
    public final View bgView;
    public final ImageView comboImage;

    public ComboButtonBinding(ConstraintLayout rootView, CircleProgressView progressView, SVGAImageView svgaGroup, View bgView, ImageView comboImage) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.svgaGroup = svgaGroup;
        this.bgView = bgView;
        this.comboImage = comboImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComboButtonBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static ComboButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so the returned binding always wraps the
        // inflated root; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.combo_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ComboButtonBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Breaking out of this label skips the constructor and falls through to the throw, and id
        // still holds the lookup that failed.
        missingId: {
            id = R.id.progress_view;
            CircleProgressView progressView = ViewLookup.findChildViewById(id, view);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.svga_group;
            SVGAImageView svgaGroup = ViewLookup.findChildViewById(id, view);
            if (svgaGroup == null) {
                break missingId;
            }
            id = R.id.bg_view;
            View bgView = ViewLookup.findChildViewById(id, view);
            if (bgView == null) {
                break missingId;
            }
            id = R.id.combo_image;
            ImageView comboImage = ViewLookup.findChildViewById(id, view);
            if (comboImage == null) {
                break missingId;
            }
            // The root is cast without a check, so the layout's root element has to be a
            // ConstraintLayout.
            return new ComboButtonBinding((ConstraintLayout) view, progressView, svgaGroup, bgView, comboImage);
        }
        // The resource name in the message is the id's package:type/name form, resolved from the
        // same view's resources.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
