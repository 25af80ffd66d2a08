/*
 * Carries five different panel layouts in one binding type, each built by its own constructor,
 * which records a variant number from 0 to 4 and stores views of different classes in shared,
 * loosely typed fields. inflate and bind build only variant 0. bind checks a long list of ids in
 * order, keeps a few of the views it finds and wraps two nested includes in SvgaAvatarBinding
 * before calling the variant 0 constructor. A caller that reads a field as a concrete type must
 * know which variant it holds, as the casting getters at the end show.
 */
package app.ui.binding;

import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.widget.widget.GradientBorderView;
import com.telvilia.widget.widget.textview.NoSpaceTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import views.ViewLookup;

public final class PanelBinding implements ViewBinding {
    // Set by each constructor; getRoot() picks the root view by it
    public final int variant;
    /**
     * Variants 0 and 2 store a ConstraintLayout here, 1 a VImageView, 3 the ScrollView that
     * getRoot returns, and 4 an ImageView.
     */
    public final View contentView;
    /**
     * In variant 3 this is not the view that getRoot returns.
     */
    public final ConstraintLayout root;
    /**
     * Fields typed View let each constructor store a different class; for example, badge holds a
     * plain View in variants 0 and 4, a TextView in 1, an ImageView in 2 and a SmartRefreshLayout
     * in 3.
     */
    public final View avatar;
    public final View container;
    public final View labelView;
    public final View valueView;
    public final View footer;
    public final View badge;
    /**
     * Apart from root, this is the only field with a concrete type in every variant, so it can be
     * used without checking variant.
     */
    public final TextView titleView;
    public final View subtitleView;
    public final View actionView;
    /**
     * Typed Object so it can hold variant 0's SvgaAvatarBinding as well as the TextView or
     * ImageView that the other variants pass.
     */
    public final Object nameView;
    /**
     * Also typed Object: it holds an SvgaAvatarBinding in variant 0, an SvgaNetView in variant 2
     * and a TextView in variants 1, 3 and 4.
     */
    public final Object timeView;

    /**
     * The variant 0 form, the only one bind creates; its two SvgaAvatarBinding arguments go into
     * nameView and timeView, and labelView holds the RecyclerView that getSeatList casts back.
     */
    public PanelBinding(ConstraintLayout root, VAvatar avatar, RecyclerView labelView, SvgaImageViewRes valueView, ConstraintLayout contentView, LinearLayout container, LinearLayout footer, View badge, SvgaAvatarBinding nameView, SvgaAvatarBinding timeView, TextView titleView, TextView subtitleView, TextView actionView) {
        this.variant = 0;
        this.root = root;
        this.avatar = avatar;
        this.labelView = labelView;
        this.valueView = valueView;
        this.contentView = contentView;
        this.container = container;
        this.footer = footer;
        this.badge = badge;
        this.nameView = nameView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    /**
     * Variant 1 stores TextViews in most slots, including a NoSpaceTextView as avatar, and a
     * VImageView as contentView; getRoot returns root.
     */
    public PanelBinding(ConstraintLayout root, VImageView contentView, LinearLayout container, LinearLayout footer, TextView titleView, TextView subtitleView, TextView actionView, NoSpaceTextView avatar, TextView labelView, TextView valueView, TextView badge, TextView nameView, TextView timeView) {
        this.variant = 1;
        this.root = root;
        this.contentView = contentView;
        this.container = container;
        this.footer = footer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.avatar = avatar;
        this.labelView = labelView;
        this.valueView = valueView;
        this.badge = badge;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    /**
     * Variant 2 fills the shared fields with border, frame, SVGA and image views; avatar is a
     * VAvatar here, as in variant 0.
     */
    public PanelBinding(ConstraintLayout root, GradientBorderView labelView, ConstraintLayout contentView, ConstraintLayout valueView, FrameLayout footer, ImageView badge, ImageView nameView, LinearLayout container, SvgaNetView timeView, TextView titleView, VImageView subtitleView, VAvatar avatar, VImageView actionView) {
        this.variant = 2;
        this.root = root;
        this.labelView = labelView;
        this.contentView = contentView;
        this.valueView = valueView;
        this.footer = footer;
        this.badge = badge;
        this.nameView = nameView;
        this.container = container;
        this.timeView = timeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatar = avatar;
        this.actionView = actionView;
    }

    /**
     * Variant 3 is the only form whose first parameter, and returned root, is the ScrollView kept
     * in contentView; root is then a ConstraintLayout that getRoot does not return.
     */
    public PanelBinding(ScrollView contentView, ConstraintLayout root, ImageView avatar, LinearLayout container, RecyclerView labelView, RecyclerView valueView, RecyclerView footer, SmartRefreshLayout badge, TextView titleView, TextView subtitleView, TextView actionView, TextView nameView, TextView timeView) {
        this.variant = 3;
        this.contentView = contentView;
        this.root = root;
        this.avatar = avatar;
        this.container = container;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footer = footer;
        this.badge = badge;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    /**
     * Variant 4 puts RelativeLayouts in labelView and valueView, so getSeatList throws
     * ClassCastException on it.
     */
    public PanelBinding(ConstraintLayout root, ImageView contentView, ImageView avatar, RelativeLayout labelView, RelativeLayout valueView, TextView titleView, TextView subtitleView, NoSpaceTextView container, TextView actionView, TextView footer, TextView nameView, TextView timeView, View badge) {
        this.variant = 4;
        this.root = root;
        this.contentView = contentView;
        this.avatar = avatar;
        this.labelView = labelView;
        this.valueView = valueView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.actionView = actionView;
        this.footer = footer;
        this.nameView = nameView;
        this.timeView = timeView;
        this.badge = badge;
    }

    @Override
    public View getRoot() {
        // Cases 0, 1 and 2 and default all return root, and only case 3 differs, so any other
        // variant number falls to default and returns root.
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            case 2:
                return root;
            case 3:
                return (ScrollView) contentView;
            default:
                return root;
        }
    }

    /**
     * Every id below must resolve to a child or bind throws, and their order decides which id the
     * message names when several are missing. Only some lookups are kept in locals for the
     * constructor; the rest serve as presence checks.
     */
    public static PanelBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is written before each lookup so that, on break, it names the lookup that failed;
            // the same literal is repeated in the call, so the two must change together.
            id = 2131361900;
            VAvatar avatar = (VAvatar) ViewLookup.findChildViewById(2131361900, rootView);
            if (avatar == null) {
                break missingId;
            }

            // A result that is not assigned still counts: null here breaks out, and the exception
            // names this id.
            id = 2131362205;
            if (ViewLookup.findChildViewById(2131362205, rootView) == null) {
                break missingId;
            }

            id = 2131362261;
            if (ViewLookup.findChildViewById(2131362261, rootView) == null) {
                break missingId;
            }

            id = 2131362623;
            if (ViewLookup.findChildViewById(2131362623, rootView) == null) {
                break missingId;
            }

            id = 2131362675;
            if (ViewLookup.findChildViewById(2131362675, rootView) == null) {
                break missingId;
            }

            id = 2131362678;
            if (ViewLookup.findChildViewById(2131362678, rootView) == null) {
                break missingId;
            }

            id = 2131362750;
            // The first RecyclerView kept; a child of the wrong class at this id throws
            // ClassCastException from the cast, not the missing-view exception.
            RecyclerView labelView = (RecyclerView) ViewLookup.findChildViewById(2131362750, rootView);
            if (labelView == null) {
                break missingId;
            }

            id = 2131363007;
            if (ViewLookup.findChildViewById(2131363007, rootView) == null) {
                break missingId;
            }

            id = 2131363020;
            if (ViewLookup.findChildViewById(2131363020, rootView) == null) {
                break missingId;
            }

            id = 2131363030;
            if (ViewLookup.findChildViewById(2131363030, rootView) == null) {
                break missingId;
            }

            id = 2131363060;
            if (ViewLookup.findChildViewById(2131363060, rootView) == null) {
                break missingId;
            }

            id = 2131363068;
            SvgaImageViewRes valueView = (SvgaImageViewRes) ViewLookup.findChildViewById(2131363068, rootView);
            if (valueView == null) {
                break missingId;
            }

            id = 2131363084;
            if (ViewLookup.findChildViewById(2131363084, rootView) == null) {
                break missingId;
            }

            id = 2131363091;
            if (ViewLookup.findChildViewById(2131363091, rootView) == null) {
                break missingId;
            }

            id = 2131363100;
            if (ViewLookup.findChildViewById(2131363100, rootView) == null) {
                break missingId;
            }

            id = 2131363113;
            if (ViewLookup.findChildViewById(2131363113, rootView) == null) {
                break missingId;
            }

            id = 2131362913;
            if (ViewLookup.findChildViewById(2131362913, rootView) == null) {
                break missingId;
            }

            id = 2131363125;
            if (ViewLookup.findChildViewById(2131363125, rootView) == null) {
                break missingId;
            }

            id = 2131363128;
            if (ViewLookup.findChildViewById(2131363128, rootView) == null) {
                break missingId;
            }

            id = 2131363138;
            if (ViewLookup.findChildViewById(2131363138, rootView) == null) {
                break missingId;
            }

            id = 2131363252;
            if (ViewLookup.findChildViewById(2131363252, rootView) == null) {
                break missingId;
            }

            id = 2131363256;
            if (ViewLookup.findChildViewById(2131363256, rootView) == null) {
                break missingId;
            }

            id = 2131363333;
            ConstraintLayout contentView = (ConstraintLayout) ViewLookup.findChildViewById(2131363333, rootView);
            if (contentView == null) {
                break missingId;
            }

            id = 2131363390;
            LinearLayout container = (LinearLayout) ViewLookup.findChildViewById(2131363390, rootView);
            if (container == null) {
                break missingId;
            }

            id = 2131363449;
            if (ViewLookup.findChildViewById(2131363449, rootView) == null) {
                break missingId;
            }

            id = 2131363480;
            if (ViewLookup.findChildViewById(2131363480, rootView) == null) {
                break missingId;
            }

            id = 2131363560;
            if (ViewLookup.findChildViewById(2131363560, rootView) == null) {
                break missingId;
            }

            id = 2131363563;
            LinearLayout footer = (LinearLayout) ViewLookup.findChildViewById(2131363563, rootView);
            if (footer == null) {
                break missingId;
            }

            id = 2131363708;
            View badge = ViewLookup.findChildViewById(2131363708, rootView);
            if (badge == null) {
                break missingId;
            }

            id = 2131363739;
            View nameView = ViewLookup.findChildViewById(2131363739, rootView);
            if (nameView == null) {
                break missingId;
            }

            // The include is bound as soon as it is found, so its own checks run before the later
            // ids of this layout are looked up.
            SvgaAvatarBinding bindingNameView = SvgaAvatarBinding.bind(nameView);

            id = 2131363908;
            if (ViewLookup.findChildViewById(2131363908, rootView) == null) {
                break missingId;
            }

            id = 2131364180;
            View timeView = ViewLookup.findChildViewById(2131364180, rootView);
            if (timeView == null) {
                break missingId;
            }

            // The second include gets the same handling and becomes timeView.
            SvgaAvatarBinding bindingTimeView = SvgaAvatarBinding.bind(timeView);

            id = 2131364563;
            if (ViewLookup.findChildViewById(2131364563, rootView) == null) {
                break missingId;
            }

            id = 2131364741;
            TextView titleView = (TextView) ViewLookup.findChildViewById(2131364741, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = 2131364742;
            TextView subtitleView = (TextView) ViewLookup.findChildViewById(2131364742, rootView);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131364856;
            if (ViewLookup.findChildViewById(2131364856, rootView) == null) {
                break missingId;
            }

            id = 2131365055;
            TextView actionView = (TextView) ViewLookup.findChildViewById(2131365055, rootView);
            if (actionView == null) {
                break missingId;
            }

            id = 2131365065;
            if (ViewLookup.findChildViewById(2131365065, rootView) == null) {
                break missingId;
            }

            id = 2131365142;
            if (ViewLookup.findChildViewById(2131365142, rootView) == null) {
                break missingId;
            }

            id = 2131365488;
            if (ViewLookup.findChildViewById(2131365488, rootView) == null) {
                break missingId;
            }

            id = 2131365527;
            if (ViewLookup.findChildViewById(2131365527, rootView) == null) {
                break missingId;
            }

            // Reached only when every listed id was found; the arguments follow the variant 0
            // constructor's order, not the lookup order.
            return new PanelBinding((ConstraintLayout) rootView, avatar, labelView, valueView, contentView, container, footer, badge, bindingNameView, bindingTimeView, titleView, subtitleView, actionView);
        }
        // A missing child is reported as NullPointerException, whose message is the fixed prefix
        // followed by getResourceName's package-qualified name for id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No parent, so the root gets no layout params from a parent.
     */
    public static PanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the panel root, which bind casts to
        // ConstraintLayout; attaching happens afterwards, by hand.
        View view = inflater.inflate(R.layout.ui_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    // The room preview's names for the first form's parts (RoomPreviewFragment), in id order: the
    // mic seat (jalta_rex) and the owner seat, and the seat list.
    public SvgaAvatarBinding getJaltaRex() { return (SvgaAvatarBinding) nameView; }
    /**
     * This getter and getJaltaRex cast correctly only on variant 0; the other variants keep a
     * TextView, ImageView or SvgaNetView in nameView and timeView, and the cast throws
     * ClassCastException.
     */
    public SvgaAvatarBinding getOwnerSeat() { return (SvgaAvatarBinding) timeView; }
    /**
     * Works on variants 0 and 3, which store RecyclerViews in labelView; on variants 1, 2 and 4
     * the cast throws.
     */
    public RecyclerView getSeatList() { return (RecyclerView) labelView; }
}
