/*
 * Creates the card_view binding by inflating that layout and calling bind, which walks twenty-four
 * child ids in a fixed order. It returns a binding only when every id is found; otherwise it
 * throws with the name of the first id that was absent. Two accessors expose the progress bar and
 * the relation value label under role names, returning the same objects as the public fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout card_view; callers may also build it from views they looked up themselves.
 */
public final class CardViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flAvatar;
    public final VAvatar ivAvatarOther;
    public final VAvatar ivAvatarOwner;
    public final ImageView ivOperate;
    public final ImageView ivCoupleIcon;
    public final LinearLayout actionMsg;
    public final LinearLayout llCpWinTimes;
    public final LinearLayout llProgress;
    public final ProgressBar pbProgress;
    public final SvgaNetView svgaCoupleIcon;
    public final TextView tvCpWinTimes;
    public final TextView tvRelationValue;
    public final TextView tvCreateDays;
    public final TextView tvLevel;
    public final TextView tvNextLevelValue;
    public final TextView tvUserName;
    public final TextView tvNickName;
    public final TextView tvStartLevelValue;
    public final TextView tvTitle;
    public final TextView tvShowBtn;
    public final TextView tvUpgradeBtn;
    /**
     * Despite its v prefix this field is a TextView, filled from v_cp_action in bind.
     */
    public final TextView vCpAction;
    public final TextView tvValue;
    /**
     * The unread point is a plain View and is the only child field typed that loosely.
     */
    public final View vUpgradeUnreadPoint;

    /**
     * Twenty-four children are passed by position and thirteen are TextViews, so a swapped pair
     * compiles and binds the wrong label; keep the field order.
     */
    public CardViewBinding(ConstraintLayout rootView, FrameLayout flAvatar, VAvatar ivAvatarOther, VAvatar ivAvatarOwner, ImageView ivOperate, ImageView ivCoupleIcon, LinearLayout actionMsg, LinearLayout llCpWinTimes, LinearLayout llProgress, ProgressBar pbProgress, SvgaNetView svgaCoupleIcon, TextView tvCpWinTimes, TextView tvRelationValue, TextView tvCreateDays, TextView tvLevel, TextView tvNextLevelValue, TextView tvUserName, TextView tvNickName, TextView tvStartLevelValue, TextView tvTitle, TextView tvShowBtn, TextView tvUpgradeBtn, TextView vCpAction, TextView tvValue, View vUpgradeUnreadPoint) {
        this.rootView = rootView;
        this.flAvatar = flAvatar;
        this.ivAvatarOther = ivAvatarOther;
        this.ivAvatarOwner = ivAvatarOwner;
        this.ivOperate = ivOperate;
        this.ivCoupleIcon = ivCoupleIcon;
        this.actionMsg = actionMsg;
        this.llCpWinTimes = llCpWinTimes;
        this.llProgress = llProgress;
        this.pbProgress = pbProgress;
        this.svgaCoupleIcon = svgaCoupleIcon;
        this.tvCpWinTimes = tvCpWinTimes;
        this.tvRelationValue = tvRelationValue;
        this.tvCreateDays = tvCreateDays;
        this.tvLevel = tvLevel;
        this.tvNextLevelValue = tvNextLevelValue;
        this.tvUserName = tvUserName;
        this.tvNickName = tvNickName;
        this.tvStartLevelValue = tvStartLevelValue;
        this.tvTitle = tvTitle;
        this.tvShowBtn = tvShowBtn;
        this.tvUpgradeBtn = tvUpgradeBtn;
        this.vCpAction = vCpAction;
        this.tvValue = tvValue;
        this.vUpgradeUnreadPoint = vUpgradeUnreadPoint;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Declared to return ConstraintLayout rather than View, so callers get the typed root
        // without a cast.
        return rootView;
    }

    public static CardViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root lacks parent-generated layout params.
        return inflate(inflater, null, false);
    }

    public static CardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.card_view, parent, false);
        // Attachment happens here rather than in the inflater; attachToParent true requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookups run in field order; when several ids are missing, the one nearest the top,
            // starting with fl_avatar, is the one reported.
            id = R.id.fl_avatar;
            FrameLayout flAvatar = ViewLookup.findChildViewById(id, view);
            if (flAvatar == null) {
                break missingId;
            }
            // The two avatars are separate ids, iv_avatar_other and then iv_avatar_owner, and both
            // must be present.
            id = R.id.iv_avatar_other;
            VAvatar ivAvatarOther = ViewLookup.findChildViewById(id, view);
            if (ivAvatarOther == null) {
                break missingId;
            }
            id = R.id.iv_avatar_owner;
            VAvatar ivAvatarOwner = ViewLookup.findChildViewById(id, view);
            if (ivAvatarOwner == null) {
                break missingId;
            }
            id = R.id.iv_operate;
            ImageView ivOperate = ViewLookup.findChildViewById(id, view);
            if (ivOperate == null) {
                break missingId;
            }
            id = R.id.iv_couple_icon;
            ImageView ivCoupleIcon = ViewLookup.findChildViewById(id, view);
            if (ivCoupleIcon == null) {
                break missingId;
            }
            // The id ll_action_msg fills the field actionMsg; the field name drops the ll prefix,
            // so trace it in the layout by the id.
            id = R.id.ll_action_msg;
            LinearLayout actionMsg = ViewLookup.findChildViewById(id, view);
            if (actionMsg == null) {
                break missingId;
            }
            id = R.id.ll_cp_win_times;
            LinearLayout llCpWinTimes = ViewLookup.findChildViewById(id, view);
            if (llCpWinTimes == null) {
                break missingId;
            }
            id = R.id.ll_progress;
            LinearLayout llProgress = ViewLookup.findChildViewById(id, view);
            if (llProgress == null) {
                break missingId;
            }
            // A layout without pb_progress fails here, so getProgressTrack never returns from a
            // binding that lacks the bar.
            id = R.id.pb_progress;
            ProgressBar pbProgress = ViewLookup.findChildViewById(id, view);
            if (pbProgress == null) {
                break missingId;
            }
            // svga_couple_icon and iv_couple_icon are separate required views, one an SvgaNetView
            // and one an ImageView.
            id = R.id.svga_couple_icon;
            SvgaNetView svgaCoupleIcon = ViewLookup.findChildViewById(id, view);
            if (svgaCoupleIcon == null) {
                break missingId;
            }
            id = R.id.tv_cp_win_times;
            TextView tvCpWinTimes = ViewLookup.findChildViewById(id, view);
            if (tvCpWinTimes == null) {
                break missingId;
            }
            // tv_relation_value is the label that getProgressIndicator later returns.
            id = R.id.tv_relation_value;
            TextView tvRelationValue = ViewLookup.findChildViewById(id, view);
            if (tvRelationValue == null) {
                break missingId;
            }
            id = R.id.tv_create_days;
            TextView tvCreateDays = ViewLookup.findChildViewById(id, view);
            if (tvCreateDays == null) {
                break missingId;
            }
            id = R.id.tv_level;
            TextView tvLevel = ViewLookup.findChildViewById(id, view);
            if (tvLevel == null) {
                break missingId;
            }
            // The level values are not adjacent in the order: tv_next_level_value comes before the
            // user and nick names and tv_start_level_value after them.
            id = R.id.tv_next_level_value;
            TextView tvNextLevelValue = ViewLookup.findChildViewById(id, view);
            if (tvNextLevelValue == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewLookup.findChildViewById(id, view);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = ViewLookup.findChildViewById(id, view);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tv_start_level_value;
            TextView tvStartLevelValue = ViewLookup.findChildViewById(id, view);
            if (tvStartLevelValue == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            // tv_show_btn and tv_upgrade_btn fill fields declared as TextView, so only TextView
            // methods are available through them.
            id = R.id.tv_show_btn;
            TextView tvShowBtn = ViewLookup.findChildViewById(id, view);
            if (tvShowBtn == null) {
                break missingId;
            }
            id = R.id.tv_upgrade_btn;
            TextView tvUpgradeBtn = ViewLookup.findChildViewById(id, view);
            if (tvUpgradeBtn == null) {
                break missingId;
            }
            // v_cp_action fills a TextView field even though its id lacks the tv prefix the other
            // labels use.
            id = R.id.v_cp_action;
            TextView vCpAction = ViewLookup.findChildViewById(id, view);
            if (vCpAction == null) {
                break missingId;
            }
            id = R.id.tv_value;
            TextView tvValue = ViewLookup.findChildViewById(id, view);
            if (tvValue == null) {
                break missingId;
            }
            // The unread point is the last of twenty-four checks; reaching the constructor below
            // means every earlier lookup returned non-null.
            id = R.id.v_upgrade_unread_point;
            View vUpgradeUnreadPoint = ViewLookup.findChildViewById(id, view);
            if (vUpgradeUnreadPoint == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so bind works only on views whose root is of
            // that type.
            return new CardViewBinding((ConstraintLayout) view, flAvatar, ivAvatarOther, ivAvatarOwner, ivOperate, ivCoupleIcon, actionMsg, llCpWinTimes, llProgress, pbProgress, svgaCoupleIcon, tvCpWinTimes, tvRelationValue, tvCreateDays, tvLevel, tvNextLevelValue, tvUserName, tvNickName, tvStartLevelValue, tvTitle, tvShowBtn, tvUpgradeBtn, vCpAction, tvValue, vUpgradeUnreadPoint);
        }
        // id now holds the lookup that failed, for example tv_level when the first thirteen were
        // found and it was not, and its full resource name is appended to the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The level progress bar, as the track the value label slides along (SeatUpdateTask). */
    public ProgressBar getProgressTrack() {
        // Returns the field itself, so this accessor and pbProgress always refer to the same bar.
        return pbProgress;
    }

    /** The current relation value label, moved to the progress position (SeatUpdateTask). */
    public TextView getProgressIndicator() {
        // Returns tvRelationValue itself, so the label is shared with the public field rather than
        // being a second view.
        return tvRelationValue;
    }
}
