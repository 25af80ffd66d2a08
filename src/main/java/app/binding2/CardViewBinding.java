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

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout card_view for its screen; bind fails with the id of the first missing view.
 */
public final class CardViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View progressIndicator;
    public final View container;
    public final View progressTrack;
    public final TextView tvTitle;
    public final ImageView ivOperate;
    public final ImageView ivAvatarOwner;
    public final ImageView ivAvatarOther;
    public final TextView tvNickName;
    public final TextView tvUserName;
    public final TextView tvLevel;
    public final TextView tvCreateDays;
    public final TextView tvValue;
    public final TextView tvShowBtn;
    public final LinearLayout llCpWinTimes;
    public final TextView tvCpWinTimes;
    public final View vCpAction;
    public final ImageView svgaCoupleIcon;
    public final FrameLayout flAvatar;
    public final View vUpgradeUnreadPoint;
    public final ImageView ivCoupleIcon;
    public final LinearLayout llProgress;
    public final TextView tvUpgradeBtn;
    public final TextView tvStartLevelValue;
    public final TextView tvNextLevelValue;
    public final TextView tvRelationValue;
    public final ProgressBar pbProgress;

    public CardViewBinding(ConstraintLayout rootView, View progressIndicator, View container, View progressTrack, TextView tvTitle, ImageView ivOperate, ImageView ivAvatarOwner, ImageView ivAvatarOther, TextView tvNickName, TextView tvUserName, TextView tvLevel, TextView tvCreateDays, TextView tvValue, TextView tvShowBtn, LinearLayout llCpWinTimes, TextView tvCpWinTimes, View vCpAction, ImageView svgaCoupleIcon, FrameLayout flAvatar, View vUpgradeUnreadPoint, ImageView ivCoupleIcon, LinearLayout llProgress, TextView tvUpgradeBtn, TextView tvStartLevelValue, TextView tvNextLevelValue, TextView tvRelationValue, ProgressBar pbProgress) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.container = container;
        this.progressTrack = progressTrack;
        this.tvTitle = tvTitle;
        this.ivOperate = ivOperate;
        this.ivAvatarOwner = ivAvatarOwner;
        this.ivAvatarOther = ivAvatarOther;
        this.tvNickName = tvNickName;
        this.tvUserName = tvUserName;
        this.tvLevel = tvLevel;
        this.tvCreateDays = tvCreateDays;
        this.tvValue = tvValue;
        this.tvShowBtn = tvShowBtn;
        this.llCpWinTimes = llCpWinTimes;
        this.tvCpWinTimes = tvCpWinTimes;
        this.vCpAction = vCpAction;
        this.svgaCoupleIcon = svgaCoupleIcon;
        this.flAvatar = flAvatar;
        this.vUpgradeUnreadPoint = vUpgradeUnreadPoint;
        this.ivCoupleIcon = ivCoupleIcon;
        this.llProgress = llProgress;
        this.tvUpgradeBtn = tvUpgradeBtn;
        this.tvStartLevelValue = tvStartLevelValue;
        this.tvNextLevelValue = tvNextLevelValue;
        this.tvRelationValue = tvRelationValue;
        this.pbProgress = pbProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.card_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.progress_indicator;
            View progressIndicator = ViewLookup.findChildViewById(id, view);
            if (progressIndicator == null) {
                break missingId;
            }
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
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_operate;
            ImageView ivOperate = ViewLookup.findChildViewById(id, view);
            if (ivOperate == null) {
                break missingId;
            }
            id = R.id.iv_avatar_owner;
            ImageView ivAvatarOwner = ViewLookup.findChildViewById(id, view);
            if (ivAvatarOwner == null) {
                break missingId;
            }
            id = R.id.iv_avatar_other;
            ImageView ivAvatarOther = ViewLookup.findChildViewById(id, view);
            if (ivAvatarOther == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = ViewLookup.findChildViewById(id, view);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewLookup.findChildViewById(id, view);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tv_level;
            TextView tvLevel = ViewLookup.findChildViewById(id, view);
            if (tvLevel == null) {
                break missingId;
            }
            id = R.id.tv_create_days;
            TextView tvCreateDays = ViewLookup.findChildViewById(id, view);
            if (tvCreateDays == null) {
                break missingId;
            }
            id = R.id.tv_value;
            TextView tvValue = ViewLookup.findChildViewById(id, view);
            if (tvValue == null) {
                break missingId;
            }
            id = R.id.tv_show_btn;
            TextView tvShowBtn = ViewLookup.findChildViewById(id, view);
            if (tvShowBtn == null) {
                break missingId;
            }
            id = R.id.ll_cp_win_times;
            LinearLayout llCpWinTimes = ViewLookup.findChildViewById(id, view);
            if (llCpWinTimes == null) {
                break missingId;
            }
            id = R.id.tv_cp_win_times;
            TextView tvCpWinTimes = ViewLookup.findChildViewById(id, view);
            if (tvCpWinTimes == null) {
                break missingId;
            }
            id = R.id.v_cp_action;
            View vCpAction = ViewLookup.findChildViewById(id, view);
            if (vCpAction == null) {
                break missingId;
            }
            id = R.id.svga_couple_icon;
            ImageView svgaCoupleIcon = ViewLookup.findChildViewById(id, view);
            if (svgaCoupleIcon == null) {
                break missingId;
            }
            id = R.id.fl_avatar;
            FrameLayout flAvatar = ViewLookup.findChildViewById(id, view);
            if (flAvatar == null) {
                break missingId;
            }
            id = R.id.v_upgrade_unread_point;
            View vUpgradeUnreadPoint = ViewLookup.findChildViewById(id, view);
            if (vUpgradeUnreadPoint == null) {
                break missingId;
            }
            id = R.id.iv_couple_icon;
            ImageView ivCoupleIcon = ViewLookup.findChildViewById(id, view);
            if (ivCoupleIcon == null) {
                break missingId;
            }
            id = R.id.ll_progress;
            LinearLayout llProgress = ViewLookup.findChildViewById(id, view);
            if (llProgress == null) {
                break missingId;
            }
            id = R.id.tv_upgrade_btn;
            TextView tvUpgradeBtn = ViewLookup.findChildViewById(id, view);
            if (tvUpgradeBtn == null) {
                break missingId;
            }
            id = R.id.tv_start_level_value;
            TextView tvStartLevelValue = ViewLookup.findChildViewById(id, view);
            if (tvStartLevelValue == null) {
                break missingId;
            }
            id = R.id.tv_next_level_value;
            TextView tvNextLevelValue = ViewLookup.findChildViewById(id, view);
            if (tvNextLevelValue == null) {
                break missingId;
            }
            id = R.id.tv_relation_value;
            TextView tvRelationValue = ViewLookup.findChildViewById(id, view);
            if (tvRelationValue == null) {
                break missingId;
            }
            id = R.id.pb_progress;
            ProgressBar pbProgress = ViewLookup.findChildViewById(id, view);
            if (pbProgress == null) {
                break missingId;
            }
            return new CardViewBinding((ConstraintLayout) view, progressIndicator, container, progressTrack, tvTitle, ivOperate, ivAvatarOwner, ivAvatarOther, tvNickName, tvUserName, tvLevel, tvCreateDays, tvValue, tvShowBtn, llCpWinTimes, tvCpWinTimes, vCpAction, svgaCoupleIcon, flAvatar, vUpgradeUnreadPoint, ivCoupleIcon, llProgress, tvUpgradeBtn, tvStartLevelValue, tvNextLevelValue, tvRelationValue, pbProgress);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
