/*
 * Binds the sella_rix layout, a ConstraintLayout root with thirty-seven required child views.
 * These include names and avatars for an owner and a target, SvgaNetView and VImageView pairs for
 * a ring and head wear, level and record texts, a gift list and a ring banner. inflate creates the
 * layout, and bind resolves every id in field order before calling the constructor. A single
 * missing id aborts the whole binding with a NullPointerException naming that id. Nothing is
 * stored beyond the resolved references, so the fields stay as bind found them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import android.widget.LinearLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.telvilia.widget.widget.view.VImageView;
import android.widget.FrameLayout;
import com.telvilia.selmeria.module.common.SvgaNetView;
import android.widget.ProgressBar;
import com.telvilia.vgo.module.relation.couple.hut.SellaRixRingBannerView;

/**
 * Binds the views of layout sella_rix for its screen; bind fails with the id of the first missing view.
 */
public final class SellaRixBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    public final ConstraintLayout rootView;
    public final TextView tvRenew;
    public final TextView tvUseOrCancel;
    /**
     * progressIndicator, container and progressTrack are typed View, so any view class under these
     * ids is accepted and callers must cast for anything more specific.
     */
    public final View progressIndicator;
    public final View container;
    public final View progressTrack;
    public final VgoTopBar topBar;
    public final LinearLayout llPrivilegeEntry;
    public final LinearLayout llStoreEntry;
    public final ImageView ivGiftHelp;
    public final RecyclerView rvGifts;
    public final TextView tvOwnerName;
    public final TextView tvTargetName;
    /**
     * The field is typed by its class, VImageView, not by its iv prefix; a plain ImageView under
     * iv_owner_avatar would fail in bind.
     */
    public final VImageView ivOwnerAvatar;
    public final VImageView ivTargetAvatar;
    public final ImageView ivCoupleIcon;
    public final FrameLayout flUsingRing;
    /**
     * Each ring and head-wear slot is bound twice, once as SvgaNetView and once as VImageView
     * under a separate id. All eight must be present even if a screen shows only one of each pair.
     */
    public final SvgaNetView svgaUsingRingBig;
    public final SvgaNetView svgaUsingRingSmall;
    public final SvgaNetView svgaOwnerHeadWear;
    public final SvgaNetView svgaTargetHeadWear;
    public final VImageView vivUsingRingBig;
    public final VImageView vivUsingRingSmall;
    public final VImageView vivOwnerHeadWear;
    public final VImageView vivTargetHeadWear;
    public final TextView tvLevelStart;
    public final TextView tvLevelEnd;
    public final TextView tvTotalValue;
    public final TextView tvRecordDays;
    public final TextView tvRecordDate;
    public final TextView tvLevel;
    public final TextView tvTodayHint;
    public final TextView tvGiftCount;
    public final TextView tvGiftHint;
    /**
     * The only ProgressBar here; progressIndicator and progressTrack are separate plain views
     * resolved on their own.
     */
    public final ProgressBar pbLevel;
    public final ImageView ivRingHelp;
    /**
     * A custom class; a standard view under ring_banner fails the typed assignment in bind with
     * ClassCastException.
     */
    public final SellaRixRingBannerView ringBanner;
    public final View emptyGiftView;

    public SellaRixBinding(ConstraintLayout rootView, TextView tvRenew, TextView tvUseOrCancel, View progressIndicator, View container, View progressTrack, VgoTopBar topBar, LinearLayout llPrivilegeEntry, LinearLayout llStoreEntry, ImageView ivGiftHelp, RecyclerView rvGifts, TextView tvOwnerName, TextView tvTargetName, VImageView ivOwnerAvatar, VImageView ivTargetAvatar, ImageView ivCoupleIcon, FrameLayout flUsingRing, SvgaNetView svgaUsingRingBig, SvgaNetView svgaUsingRingSmall, SvgaNetView svgaOwnerHeadWear, SvgaNetView svgaTargetHeadWear, VImageView vivUsingRingBig, VImageView vivUsingRingSmall, VImageView vivOwnerHeadWear, VImageView vivTargetHeadWear, TextView tvLevelStart, TextView tvLevelEnd, TextView tvTotalValue, TextView tvRecordDays, TextView tvRecordDate, TextView tvLevel, TextView tvTodayHint, TextView tvGiftCount, TextView tvGiftHint, ProgressBar pbLevel, ImageView ivRingHelp, SellaRixRingBannerView ringBanner, View emptyGiftView) {
        // Assignment order differs from the parameter order and has no effect. Each final field
        // must still be assigned exactly once, which the compiler enforces.
        this.topBar = topBar;
        this.llPrivilegeEntry = llPrivilegeEntry;
        this.llStoreEntry = llStoreEntry;
        this.ivGiftHelp = ivGiftHelp;
        this.rvGifts = rvGifts;
        this.tvOwnerName = tvOwnerName;
        this.tvTargetName = tvTargetName;
        this.ivOwnerAvatar = ivOwnerAvatar;
        this.ivTargetAvatar = ivTargetAvatar;
        this.ivCoupleIcon = ivCoupleIcon;
        this.flUsingRing = flUsingRing;
        this.svgaUsingRingBig = svgaUsingRingBig;
        this.svgaUsingRingSmall = svgaUsingRingSmall;
        this.svgaOwnerHeadWear = svgaOwnerHeadWear;
        this.svgaTargetHeadWear = svgaTargetHeadWear;
        this.vivUsingRingBig = vivUsingRingBig;
        this.vivUsingRingSmall = vivUsingRingSmall;
        this.vivOwnerHeadWear = vivOwnerHeadWear;
        this.vivTargetHeadWear = vivTargetHeadWear;
        this.tvLevelStart = tvLevelStart;
        this.tvLevelEnd = tvLevelEnd;
        this.tvTotalValue = tvTotalValue;
        this.tvRecordDays = tvRecordDays;
        this.tvRecordDate = tvRecordDate;
        this.tvLevel = tvLevel;
        this.tvTodayHint = tvTodayHint;
        this.tvGiftCount = tvGiftCount;
        this.tvGiftHint = tvGiftHint;
        this.pbLevel = pbLevel;
        this.ivRingHelp = ivRingHelp;
        this.ringBanner = ringBanner;
        this.emptyGiftView = emptyGiftView;
        // rootView is assigned last but is used no differently; getRoot just returns it.
        this.rootView = rootView;
        this.tvRenew = tvRenew;
        this.tvUseOrCancel = tvUseOrCancel;
        this.progressIndicator = progressIndicator;
        this.container = container;
        this.progressTrack = progressTrack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SellaRixBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SellaRixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so bind receives the layout root rather than the
        // parent.
        View view = inflater.inflate(R.layout.sella_rix, parent, false);
        // With attachToParent true a null parent throws from addView, and bind is never reached.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SellaRixBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Up to thirty-seven lookups run here. The first null exits the block with id set to the
        // failed view, and none of the later ids are checked.
        missingId: {
            id = R.id.tv_renew;
            TextView tvRenew = ViewLookup.findChildViewById(id, view);
            if (tvRenew == null) {
                break missingId;
            }
            id = R.id.tv_use_or_cancel;
            TextView tvUseOrCancel = ViewLookup.findChildViewById(id, view);
            if (tvUseOrCancel == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            View progressIndicator = ViewLookup.findChildViewById(id, view);
            if (progressIndicator == null) {
                break missingId;
            }
            // The id is R.id.container. The field is typed View, so only the id's presence is
            // checked, not its class.
            id = R.id.container;
            View container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.progress_track;
            View progressTrack = ViewLookup.findChildViewById(id, view);
            if (progressTrack == null) {
                break missingId;
            }
            id = R.id.top_bar;
            // top_bar is typed VgoTopBar here, as in SecondaryInputBinding, while
            // RoomSelectFragmentBinding expects VgoTopBarTab for the same id.
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.ll_privilege_entry;
            LinearLayout llPrivilegeEntry = ViewLookup.findChildViewById(id, view);
            if (llPrivilegeEntry == null) {
                break missingId;
            }
            id = R.id.ll_store_entry;
            LinearLayout llStoreEntry = ViewLookup.findChildViewById(id, view);
            if (llStoreEntry == null) {
                break missingId;
            }
            id = R.id.iv_gift_help;
            ImageView ivGiftHelp = ViewLookup.findChildViewById(id, view);
            if (ivGiftHelp == null) {
                break missingId;
            }
            id = R.id.rv_gifts;
            // A ClassCastException at this assignment, rather than the missing-view message, means
            // the id exists but is not a RecyclerView.
            RecyclerView rvGifts = ViewLookup.findChildViewById(id, view);
            if (rvGifts == null) {
                break missingId;
            }
            id = R.id.tv_owner_name;
            TextView tvOwnerName = ViewLookup.findChildViewById(id, view);
            if (tvOwnerName == null) {
                break missingId;
            }
            id = R.id.tv_target_name;
            TextView tvTargetName = ViewLookup.findChildViewById(id, view);
            if (tvTargetName == null) {
                break missingId;
            }
            id = R.id.iv_owner_avatar;
            VImageView ivOwnerAvatar = ViewLookup.findChildViewById(id, view);
            if (ivOwnerAvatar == null) {
                break missingId;
            }
            id = R.id.iv_target_avatar;
            VImageView ivTargetAvatar = ViewLookup.findChildViewById(id, view);
            if (ivTargetAvatar == null) {
                break missingId;
            }
            id = R.id.iv_couple_icon;
            ImageView ivCoupleIcon = ViewLookup.findChildViewById(id, view);
            if (ivCoupleIcon == null) {
                break missingId;
            }
            id = R.id.fl_using_ring;
            FrameLayout flUsingRing = ViewLookup.findChildViewById(id, view);
            if (flUsingRing == null) {
                break missingId;
            }
            id = R.id.svga_using_ring_big;
            // The four SvgaNetView lookups run before the four VImageView ones, so when both kinds
            // are missing the message names an SvgaNetView id.
            SvgaNetView svgaUsingRingBig = ViewLookup.findChildViewById(id, view);
            if (svgaUsingRingBig == null) {
                break missingId;
            }
            id = R.id.svga_using_ring_small;
            SvgaNetView svgaUsingRingSmall = ViewLookup.findChildViewById(id, view);
            if (svgaUsingRingSmall == null) {
                break missingId;
            }
            id = R.id.svga_owner_head_wear;
            SvgaNetView svgaOwnerHeadWear = ViewLookup.findChildViewById(id, view);
            if (svgaOwnerHeadWear == null) {
                break missingId;
            }
            id = R.id.svga_target_head_wear;
            SvgaNetView svgaTargetHeadWear = ViewLookup.findChildViewById(id, view);
            if (svgaTargetHeadWear == null) {
                break missingId;
            }
            id = R.id.viv_using_ring_big;
            // The VImageView half of the ring and head-wear pairs; these ids differ from the svga_
            // ones above only by prefix.
            VImageView vivUsingRingBig = ViewLookup.findChildViewById(id, view);
            if (vivUsingRingBig == null) {
                break missingId;
            }
            id = R.id.viv_using_ring_small;
            VImageView vivUsingRingSmall = ViewLookup.findChildViewById(id, view);
            if (vivUsingRingSmall == null) {
                break missingId;
            }
            id = R.id.viv_owner_head_wear;
            VImageView vivOwnerHeadWear = ViewLookup.findChildViewById(id, view);
            if (vivOwnerHeadWear == null) {
                break missingId;
            }
            id = R.id.viv_target_head_wear;
            VImageView vivTargetHeadWear = ViewLookup.findChildViewById(id, view);
            if (vivTargetHeadWear == null) {
                break missingId;
            }
            id = R.id.tv_level_start;
            // The first of thirteen TextView children looked up from here to tv_gift_hint; any of
            // them failing reports its own id.
            TextView tvLevelStart = ViewLookup.findChildViewById(id, view);
            if (tvLevelStart == null) {
                break missingId;
            }
            id = R.id.tv_level_end;
            TextView tvLevelEnd = ViewLookup.findChildViewById(id, view);
            if (tvLevelEnd == null) {
                break missingId;
            }
            id = R.id.tv_total_value;
            TextView tvTotalValue = ViewLookup.findChildViewById(id, view);
            if (tvTotalValue == null) {
                break missingId;
            }
            id = R.id.tv_record_days;
            TextView tvRecordDays = ViewLookup.findChildViewById(id, view);
            if (tvRecordDays == null) {
                break missingId;
            }
            id = R.id.tv_record_date;
            TextView tvRecordDate = ViewLookup.findChildViewById(id, view);
            if (tvRecordDate == null) {
                break missingId;
            }
            id = R.id.tv_level;
            TextView tvLevel = ViewLookup.findChildViewById(id, view);
            if (tvLevel == null) {
                break missingId;
            }
            id = R.id.tv_today_hint;
            TextView tvTodayHint = ViewLookup.findChildViewById(id, view);
            if (tvTodayHint == null) {
                break missingId;
            }
            id = R.id.tv_gift_count;
            TextView tvGiftCount = ViewLookup.findChildViewById(id, view);
            if (tvGiftCount == null) {
                break missingId;
            }
            id = R.id.tv_gift_hint;
            TextView tvGiftHint = ViewLookup.findChildViewById(id, view);
            if (tvGiftHint == null) {
                break missingId;
            }
            id = R.id.pb_level;
            // pb_level must be a ProgressBar; a different class under this id fails at the
            // assignment, not with the missing-view message.
            ProgressBar pbLevel = ViewLookup.findChildViewById(id, view);
            if (pbLevel == null) {
                break missingId;
            }
            id = R.id.iv_ring_help;
            ImageView ivRingHelp = ViewLookup.findChildViewById(id, view);
            if (ivRingHelp == null) {
                break missingId;
            }
            id = R.id.ring_banner;
            // Second to last. If ring_banner is absent, all thirty-five views before it have
            // already been found and are dropped.
            SellaRixRingBannerView ringBanner = ViewLookup.findChildViewById(id, view);
            if (ringBanner == null) {
                break missingId;
            }
            id = R.id.empty_gift_view;
            // The final lookup; passing this null check is the only way to reach the constructor
            // call below.
            View emptyGiftView = ViewLookup.findChildViewById(id, view);
            if (emptyGiftView == null) {
                break missingId;
            }
            // Thirty-eight positional arguments, thirteen of them TextView and six VImageView. The
            // order must match the constructor's parameter list, since a swap between same-typed
            // arguments compiles and binds the wrong view.
            return new SellaRixBinding((ConstraintLayout) view, tvRenew, tvUseOrCancel, progressIndicator, container, progressTrack, topBar, llPrivilegeEntry, llStoreEntry, ivGiftHelp, rvGifts, tvOwnerName, tvTargetName, ivOwnerAvatar, ivTargetAvatar, ivCoupleIcon, flUsingRing, svgaUsingRingBig, svgaUsingRingSmall, svgaOwnerHeadWear, svgaTargetHeadWear, vivUsingRingBig, vivUsingRingSmall, vivOwnerHeadWear, vivTargetHeadWear, tvLevelStart, tvLevelEnd, tvTotalValue, tvRecordDays, tvRecordDate, tvLevel, tvTodayHint, tvGiftCount, tvGiftHint, pbLevel, ivRingHelp, ringBanner, emptyGiftView);
        }
        // Example: if only empty_gift_view is absent, id holds R.id.empty_gift_view and the
        // message ends with its resource name; earlier views are never reported once they resolve.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
