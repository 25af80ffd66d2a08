/*
 * Binds the dialog_profile_progress layout: a root ConstraintLayout holding an SvgaNetView, an
 * SvgaDialogView, two nested ConstraintLayouts, a receive label and two images. inflate delegates
 * to bind. bind first rejects a null view with a "rootView" message, then looks up the seven
 * children in order and throws naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.vgo.common.web.widget.SvgaDialogView;
import android.widget.TextView;
import com.telvilia.widget.widget.view.VImageView;
import android.widget.ImageView;

/**
 * Binds the views of layout dialog_profile_progress for its screen; bind fails with the id of the first missing view.
 */
public final class DialogProfileProgressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SvgaNetView svgaReward;
    public final SvgaDialogView svgaDialog;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final TextView tvReceive;
    public final VImageView ivReward;
    public final ImageView ivPlay;

    /**
     * Takes the views in field order with no checks; only bind guarantees they are non-null.
     */
    public DialogProfileProgressBinding(ConstraintLayout rootView, SvgaNetView svgaReward, SvgaDialogView svgaDialog, ConstraintLayout rootLayout, ConstraintLayout contentLayout, TextView tvReceive, VImageView ivReward, ImageView ivPlay) {
        this.rootView = rootView;
        this.svgaReward = svgaReward;
        this.svgaDialog = svgaDialog;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.tvReceive = tvReceive;
        this.ivReward = ivReward;
        this.ivPlay = ivPlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent and no attach, the root's XML layout params are not applied by any container.
     */
    public static DialogProfileProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the view is added through
     * parent.addView after inflating with attach off. Inflating detached keeps the returned root
     * equal to the inflated view that bind receives.
     */
    public static DialogProfileProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_profile_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogProfileProgressBinding bind(View view) {
        // Fails at once on a null view, so the error path's getResources call never runs on null.
        // The message names the parameter's role rather than an id.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.svga_reward;
            SvgaNetView svgaReward = ViewLookup.findChildViewById(id, view);
            if (svgaReward == null) {
                break missingId;
            }
            id = R.id.svga_dialog;
            SvgaDialogView svgaDialog = ViewLookup.findChildViewById(id, view);
            if (svgaDialog == null) {
                break missingId;
            }
            // root_layout is a child lookup, separate from the root ConstraintLayout cast below,
            // so the layout must contain a nested view with this id.
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewLookup.findChildViewById(id, view);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewLookup.findChildViewById(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.tv_receive;
            TextView tvReceive = ViewLookup.findChildViewById(id, view);
            if (tvReceive == null) {
                break missingId;
            }
            id = R.id.iv_reward;
            VImageView ivReward = ViewLookup.findChildViewById(id, view);
            if (ivReward == null) {
                break missingId;
            }
            id = R.id.iv_play;
            ImageView ivPlay = ViewLookup.findChildViewById(id, view);
            if (ivPlay == null) {
                break missingId;
            }
            // The view passed in becomes rootView through a cast, so a root of another type throws
            // ClassCastException here.
            return new DialogProfileProgressBinding((ConstraintLayout) view, svgaReward, svgaDialog, rootLayout, contentLayout, tvReceive, ivReward, ivPlay);
        }
        // Runs only after a break, with id still holding the lookup that just failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
