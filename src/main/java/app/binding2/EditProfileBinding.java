/*
 * Binds the edit_profile layout, exposing twenty-five child views under a ConstraintLayout root.
 * These are setting rows, photo, label and game lists, avatar views, a progress bar with its text,
 * and reward badges and icons. inflate hands the view to bind, which checks each child in a fixed
 * order and throws naming the first id it cannot find. Only when all are present does bind build
 * the binding. The constructor stores whatever it is given, so the non-null guarantee holds only
 * for bindings made through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.mine.widget.MineSettingItem;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout edit_profile for its screen; bind fails with the id of the first missing view.
 */
public final class EditProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * One of eight MineSettingItem fields, along with nickNameItem, birthdayItem, genderItem,
     * countryItem, backgroundItem, cpItem and tagsItem.
     */
    public final MineSettingItem signatureItem;
    public final MineSettingItem nickNameItem;
    public final TextView photoEmptyHint;
    /**
     * Paired with progressText; bind looks the two up one after the other.
     */
    public final ProgressBar progressBar;
    public final TextView progressText;
    /**
     * Typed as plain View, as is completeRewardEntry, so callers must cast to use any subtype
     * method.
     */
    public final View completeRewardBadge;
    public final View completeRewardEntry;
    /**
     * reward70Icon and llReward70 form one pair, and reward100Icon and llReward100 another; bind
     * checks each icon before its LinearLayout.
     */
    public final ImageView reward70Icon;
    public final LinearLayout llReward70;
    public final ImageView reward100Icon;
    public final LinearLayout llReward100;
    public final MineSettingItem birthdayItem;
    /**
     * A LinearLayout, distinct from avatarImage, the VImageView that bind looks up right after it.
     */
    public final LinearLayout avatarItem;
    public final VImageView avatarImage;
    /**
     * One of three RecyclerView fields, with labelList and gameList. The binding sets no adapters,
     * so its owner must attach them.
     */
    public final RecyclerView photoList;
    public final MineSettingItem genderItem;
    public final MineSettingItem countryItem;
    public final MineSettingItem backgroundItem;
    public final MineSettingItem cpItem;
    public final MineSettingItem tagsItem;
    public final RecyclerView labelList;
    public final TextView skillHelp;
    public final TextView gamesSeeAll;
    public final RecyclerView gameList;
    /**
     * Looked up last, so it is reported as missing only when every other child exists.
     */
    public final LinearLayout progressItem;

    /**
     * Takes twenty-six parameters in bind's lookup order, root first. Many share a type, so
     * swapping two MineSettingItem or RecyclerView arguments compiles without error; hand-built
     * calls must follow this order exactly.
     */
    public EditProfileBinding(ConstraintLayout rootView, MineSettingItem signatureItem, MineSettingItem nickNameItem, TextView photoEmptyHint, ProgressBar progressBar, TextView progressText, View completeRewardBadge, View completeRewardEntry, ImageView reward70Icon, LinearLayout llReward70, ImageView reward100Icon, LinearLayout llReward100, MineSettingItem birthdayItem, LinearLayout avatarItem, VImageView avatarImage, RecyclerView photoList, MineSettingItem genderItem, MineSettingItem countryItem, MineSettingItem backgroundItem, MineSettingItem cpItem, MineSettingItem tagsItem, RecyclerView labelList, TextView skillHelp, TextView gamesSeeAll, RecyclerView gameList, LinearLayout progressItem) {
        this.rootView = rootView;
        this.signatureItem = signatureItem;
        this.nickNameItem = nickNameItem;
        this.photoEmptyHint = photoEmptyHint;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.completeRewardBadge = completeRewardBadge;
        this.completeRewardEntry = completeRewardEntry;
        this.reward70Icon = reward70Icon;
        this.llReward70 = llReward70;
        this.reward100Icon = reward100Icon;
        this.llReward100 = llReward100;
        this.birthdayItem = birthdayItem;
        this.avatarItem = avatarItem;
        this.avatarImage = avatarImage;
        this.photoList = photoList;
        this.genderItem = genderItem;
        this.countryItem = countryItem;
        this.backgroundItem = backgroundItem;
        this.cpItem = cpItem;
        this.tagsItem = tagsItem;
        this.labelList = labelList;
        this.skillHelp = skillHelp;
        this.gamesSeeAll = gamesSeeAll;
        this.gameList = gameList;
        this.progressItem = progressItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and its XML layout params are not applied
     * by a container.
     */
    public static EditProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated with attach off and added through addView only when
     * attachToParent is true, so true with a null parent throws. Inflating detached keeps the
     * inflated root itself as the view passed to bind.
     */
    public static EditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Walks twenty-five lookups from signature_item to progress_item. When several ids are
     * missing, the message names the earliest in this order; for example, nick_name_item is
     * reported before avatar_image.
     */
    public static EditProfileBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.signature_item;
            MineSettingItem signatureItem = ViewLookup.findChildViewById(id, view);
            if (signatureItem == null) {
                break missingId;
            }
            id = R.id.nick_name_item;
            MineSettingItem nickNameItem = ViewLookup.findChildViewById(id, view);
            if (nickNameItem == null) {
                break missingId;
            }
            id = R.id.photo_empty_hint;
            TextView photoEmptyHint = ViewLookup.findChildViewById(id, view);
            if (photoEmptyHint == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewLookup.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewLookup.findChildViewById(id, view);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.complete_reward_badge;
            View completeRewardBadge = ViewLookup.findChildViewById(id, view);
            if (completeRewardBadge == null) {
                break missingId;
            }
            id = R.id.complete_reward_entry;
            View completeRewardEntry = ViewLookup.findChildViewById(id, view);
            if (completeRewardEntry == null) {
                break missingId;
            }
            id = R.id.reward70_icon;
            ImageView reward70Icon = ViewLookup.findChildViewById(id, view);
            if (reward70Icon == null) {
                break missingId;
            }
            id = R.id.ll_reward70;
            LinearLayout llReward70 = ViewLookup.findChildViewById(id, view);
            if (llReward70 == null) {
                break missingId;
            }
            id = R.id.reward100_icon;
            ImageView reward100Icon = ViewLookup.findChildViewById(id, view);
            if (reward100Icon == null) {
                break missingId;
            }
            id = R.id.ll_reward100;
            LinearLayout llReward100 = ViewLookup.findChildViewById(id, view);
            if (llReward100 == null) {
                break missingId;
            }
            id = R.id.birthday_item;
            MineSettingItem birthdayItem = ViewLookup.findChildViewById(id, view);
            if (birthdayItem == null) {
                break missingId;
            }
            id = R.id.avatar_item;
            LinearLayout avatarItem = ViewLookup.findChildViewById(id, view);
            if (avatarItem == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            VImageView avatarImage = ViewLookup.findChildViewById(id, view);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.photo_list;
            RecyclerView photoList = ViewLookup.findChildViewById(id, view);
            if (photoList == null) {
                break missingId;
            }
            id = R.id.gender_item;
            MineSettingItem genderItem = ViewLookup.findChildViewById(id, view);
            if (genderItem == null) {
                break missingId;
            }
            id = R.id.country_item;
            MineSettingItem countryItem = ViewLookup.findChildViewById(id, view);
            if (countryItem == null) {
                break missingId;
            }
            id = R.id.background_item;
            MineSettingItem backgroundItem = ViewLookup.findChildViewById(id, view);
            if (backgroundItem == null) {
                break missingId;
            }
            id = R.id.cp_item;
            MineSettingItem cpItem = ViewLookup.findChildViewById(id, view);
            if (cpItem == null) {
                break missingId;
            }
            id = R.id.tags_item;
            MineSettingItem tagsItem = ViewLookup.findChildViewById(id, view);
            if (tagsItem == null) {
                break missingId;
            }
            id = R.id.label_list;
            RecyclerView labelList = ViewLookup.findChildViewById(id, view);
            if (labelList == null) {
                break missingId;
            }
            id = R.id.skill_help;
            TextView skillHelp = ViewLookup.findChildViewById(id, view);
            if (skillHelp == null) {
                break missingId;
            }
            id = R.id.games_see_all;
            TextView gamesSeeAll = ViewLookup.findChildViewById(id, view);
            if (gamesSeeAll == null) {
                break missingId;
            }
            id = R.id.game_list;
            RecyclerView gameList = ViewLookup.findChildViewById(id, view);
            if (gameList == null) {
                break missingId;
            }
            id = R.id.progress_item;
            LinearLayout progressItem = ViewLookup.findChildViewById(id, view);
            if (progressItem == null) {
                break missingId;
            }
            // Reached only when all twenty-five lookups returned non-null. The root cast fails
            // with ClassCastException if view is not a ConstraintLayout.
            return new EditProfileBinding((ConstraintLayout) view, signatureItem, nickNameItem, photoEmptyHint, progressBar, progressText, completeRewardBadge, completeRewardEntry, reward70Icon, llReward70, reward100Icon, llReward100, birthdayItem, avatarItem, avatarImage, photoList, genderItem, countryItem, backgroundItem, cpItem, tagsItem, labelList, skillHelp, gamesSeeAll, gameList, progressItem);
        }
        // Runs only after a break, with id still holding the failed lookup; getResourceName turns
        // it into its package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
