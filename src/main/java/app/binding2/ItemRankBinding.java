/*
 * Holds the root and thirteen child views of item_rank: a container, an avatar with a gender
 * image, name, number and shortid texts, a rank number image, a coin text, an honor icons layout,
 * a mysterious text, and three VImageView fields. inflate creates the layout and passes it to
 * bind. bind fetches each child by id in declaration order and builds the binding only once all
 * thirteen are found, so a binding it returns carries no nulls.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout item_rank; bind fails with the id of the first missing view.
 */
public final class ItemRankBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot. It is a separate
     * field from itemRankContainer, which is looked up by id beneath it.
     */
    public final ConstraintLayout rootView;
    /**
     * Found with R.id.item_rank_container, unlike rootView, which is the view bind receives; both
     * fields have the same type.
     */
    public final ConstraintLayout itemRankContainer;
    public final VAvatar itemRankAvatar;
    public final ImageView itemRankGenderImage;
    public final TextView itemRankNameText;
    public final TextView itemRankNumText;
    /**
     * Its id is rank_num_image, without the item_rank prefix the other ids carry, so it is looked
     * up by that shorter name.
     */
    public final ImageView rankNumImage;
    public final TextView itemRankShortidText;
    public final TextView itemRankCoinText;
    /**
     * A LinearLayout, so it can hold a row of child views.
     */
    public final LinearLayout itemRankHonorIcons;
    public final TextView itemRankMysteriousText;
    /**
     * The last three fields are all VImageView and are the last three lookups in bind, in this
     * same order.
     */
    public final VImageView itemRankSvipMedal;
    public final VImageView itemRankUniqueidLevelImage;
    public final VImageView itemRankArisImage;

    /**
     * Assigns the fourteen views with no null checks; only bind guarantees each is present.
     */
    public ItemRankBinding(ConstraintLayout rootView, ConstraintLayout itemRankContainer, VAvatar itemRankAvatar, ImageView itemRankGenderImage, TextView itemRankNameText, TextView itemRankNumText, ImageView rankNumImage, TextView itemRankShortidText, TextView itemRankCoinText, LinearLayout itemRankHonorIcons, TextView itemRankMysteriousText, VImageView itemRankSvipMedal, VImageView itemRankUniqueidLevelImage, VImageView itemRankArisImage) {
        this.rootView = rootView;
        this.itemRankContainer = itemRankContainer;
        this.itemRankAvatar = itemRankAvatar;
        this.itemRankGenderImage = itemRankGenderImage;
        this.itemRankNameText = itemRankNameText;
        this.itemRankNumText = itemRankNumText;
        this.rankNumImage = rankNumImage;
        this.itemRankShortidText = itemRankShortidText;
        this.itemRankCoinText = itemRankCoinText;
        this.itemRankHonorIcons = itemRankHonorIcons;
        this.itemRankMysteriousText = itemRankMysteriousText;
        this.itemRankSvipMedal = itemRankSvipMedal;
        this.itemRankUniqueidLevelImage = itemRankUniqueidLevelImage;
        this.itemRankArisImage = itemRankArisImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater drops the root's layout_ attributes until the view is
     * placed in a parent.
     */
    public static ItemRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only provides layout params here because attachToRoot is always false. When
     * attachToParent is true the view is added afterwards with addView, so parent must then be
     * non-null.
     */
    public static ItemRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_rank, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup sets id before searching, and the first null result breaks out. For example, if
     * item_rank_honor_icons is missing, the eight lookups before it succeed, id stays at
     * R.id.item_rank_honor_icons, and the four later ids are never searched.
     */
    public static ItemRankBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.item_rank_container;
            ConstraintLayout itemRankContainer = ViewLookup.findChildViewById(id, view);
            if (itemRankContainer == null) {
                break missingId;
            }
            id = R.id.item_rank_avatar;
            VAvatar itemRankAvatar = ViewLookup.findChildViewById(id, view);
            if (itemRankAvatar == null) {
                break missingId;
            }
            id = R.id.item_rank_gender_image;
            ImageView itemRankGenderImage = ViewLookup.findChildViewById(id, view);
            if (itemRankGenderImage == null) {
                break missingId;
            }
            id = R.id.item_rank_name_text;
            TextView itemRankNameText = ViewLookup.findChildViewById(id, view);
            if (itemRankNameText == null) {
                break missingId;
            }
            id = R.id.item_rank_num_text;
            TextView itemRankNumText = ViewLookup.findChildViewById(id, view);
            if (itemRankNumText == null) {
                break missingId;
            }
            id = R.id.rank_num_image;
            ImageView rankNumImage = ViewLookup.findChildViewById(id, view);
            if (rankNumImage == null) {
                break missingId;
            }
            id = R.id.item_rank_shortid_text;
            TextView itemRankShortidText = ViewLookup.findChildViewById(id, view);
            if (itemRankShortidText == null) {
                break missingId;
            }
            id = R.id.item_rank_coin_text;
            TextView itemRankCoinText = ViewLookup.findChildViewById(id, view);
            if (itemRankCoinText == null) {
                break missingId;
            }
            id = R.id.item_rank_honor_icons;
            LinearLayout itemRankHonorIcons = ViewLookup.findChildViewById(id, view);
            if (itemRankHonorIcons == null) {
                break missingId;
            }
            id = R.id.item_rank_mysterious_text;
            TextView itemRankMysteriousText = ViewLookup.findChildViewById(id, view);
            if (itemRankMysteriousText == null) {
                break missingId;
            }
            id = R.id.item_rank_svip_medal;
            VImageView itemRankSvipMedal = ViewLookup.findChildViewById(id, view);
            if (itemRankSvipMedal == null) {
                break missingId;
            }
            id = R.id.item_rank_uniqueid_level_image;
            VImageView itemRankUniqueidLevelImage = ViewLookup.findChildViewById(id, view);
            if (itemRankUniqueidLevelImage == null) {
                break missingId;
            }
            id = R.id.item_rank_aris_image;
            VImageView itemRankArisImage = ViewLookup.findChildViewById(id, view);
            if (itemRankArisImage == null) {
                break missingId;
            }
            // Runs only after all thirteen lookups succeed. The cast of the root to
            // ConstraintLayout throws ClassCastException for a root of any other type.
            return new ItemRankBinding((ConstraintLayout) view, itemRankContainer, itemRankAvatar, itemRankGenderImage, itemRankNameText, itemRankNumText, rankNumImage, itemRankShortidText, itemRankCoinText, itemRankHonorIcons, itemRankMysteriousText, itemRankSvipMedal, itemRankUniqueidLevelImage, itemRankArisImage);
        }
        // Converts the id of the failed lookup into its package:id/entry name, so the message
        // points at the exact child that stopped bind.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
