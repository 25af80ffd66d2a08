/*
 * Holds typed references to the member_join_panel views: an SvgaNetView, the content
 * ConstraintLayout, and avatar, badge, level, name, label and effect views, plus the
 * ConstraintLayout root. Both inflate methods pass the new tree to bind. bind looks each of eleven
 * ids up under the root and throws on the first one missing. Only clContent is looked up for the
 * content layout; two more fields receive that same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout member_join_panel, the banner shown when a user enters the room
 * (MemberJoinComponent); bind fails with the id of the first missing view. The banner content is
 * clContent, which the entrance task (DelayedTask kind 24) also reads as contentView and moves as
 * valueView to centre it on the entrance animation timeView.
 */
public final class MemberJoinPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Bound from the svga_member_join id.
     */
    public final SvgaNetView timeView;
    public final ConstraintLayout clContent;
    /**
     * Neither this nor valueView is a separate lookup. The constructor stores clContent in both,
     * so contentView == valueView == clContent for every instance.
     */
    public final ConstraintLayout contentView;
    public final ConstraintLayout valueView;
    public final LinearLayout container;
    public final VImageView avatar;
    /**
     * Bound from the fl_member_join_badges id.
     */
    public final FrameLayout frameContainer;
    public final ImageView ivUserLevel;
    public final ImageView ivWealthLevel;
    public final VImageView vivAris;
    /**
     * Bound from the tv_member_join_name id.
     */
    public final TextView titleView;
    public final TextView labelView;
    /**
     * Bound from the iv_member_join_effect id.
     */
    public final VImageView actionView;

    /**
     * Takes twelve arguments for fourteen fields, because contentView and valueView are copied
     * from clContent rather than passed in.
     */
    public MemberJoinPanelBinding(ConstraintLayout rootView, SvgaNetView timeView, ConstraintLayout clContent, LinearLayout container, VImageView avatar, FrameLayout frameContainer, ImageView ivUserLevel, ImageView ivWealthLevel, VImageView vivAris, TextView titleView, TextView labelView, VImageView actionView) {
        this.rootView = rootView;
        this.timeView = timeView;
        this.clContent = clContent;
        this.contentView = clContent;
        this.valueView = clContent;
        this.container = container;
        this.avatar = avatar;
        this.frameContainer = frameContainer;
        this.ivUserLevel = ivUserLevel;
        this.ivWealthLevel = ivWealthLevel;
        this.vivAris = vivAris;
        this.titleView = titleView;
        this.labelView = labelView;
        this.actionView = actionView;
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
     * container.
     */
    public static MemberJoinPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. It is added here when attachToParent is true, which
     * needs a non-null parent.
     */
    public static MemberJoinPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.member_join_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MemberJoinPanelBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A failed lookup breaks out of this labelled block past the return, landing on the throw
        // with id still holding the failing lookup.
        missingId: {
            id = R.id.svga_member_join;
            SvgaNetView timeView = ViewLookup.findChildViewById(id, view);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.cl_member_join_content;
            ConstraintLayout clContent = ViewLookup.findChildViewById(id, view);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.ll_member_join_container;
            LinearLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.iv_member_join_avatar;
            VImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.fl_member_join_badges;
            FrameLayout frameContainer = ViewLookup.findChildViewById(id, view);
            if (frameContainer == null) {
                break missingId;
            }
            id = R.id.iv_member_join_user_level;
            ImageView ivUserLevel = ViewLookup.findChildViewById(id, view);
            if (ivUserLevel == null) {
                break missingId;
            }
            id = R.id.iv_member_join_wealth_level;
            ImageView ivWealthLevel = ViewLookup.findChildViewById(id, view);
            if (ivWealthLevel == null) {
                break missingId;
            }
            id = R.id.viv_member_join_aris;
            VImageView vivAris = ViewLookup.findChildViewById(id, view);
            if (vivAris == null) {
                break missingId;
            }
            id = R.id.tv_member_join_name;
            TextView titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.tv_member_join_label;
            TextView labelView = ViewLookup.findChildViewById(id, view);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.iv_member_join_effect;
            VImageView actionView = ViewLookup.findChildViewById(id, view);
            if (actionView == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeeded. The cast throws ClassCastException
            // unless the layout root is a ConstraintLayout.
            return new MemberJoinPanelBinding((ConstraintLayout) view, timeView, clContent, container, avatar, frameContainer, ivUserLevel, ivWealthLevel, vivAris, titleView, labelView, actionView);
        }
        // Example: if the first lookup, svga_member_join, is absent, nothing else is looked up and
        // the message names that id in package:id/svga_member_join form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
