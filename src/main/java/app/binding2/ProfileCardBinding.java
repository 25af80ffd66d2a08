/*
 * Binds the fragment_user_game_info layout: a LinearLayout root with a header and a footer
 * LinearLayout, three image views, four nested rows, three text views and a cover image. Both
 * inflate overloads pass the tree to bind. bind checks fourteen children in field order and wraps
 * each of the four rows with VideoRequestBuilder.bindInputBar. It throws naming the first id not
 * found. The get methods return the same field values under layout-derived names, so a field and
 * its getter always refer to the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

import crashlytics.persist.VideoRequestBuilder;

public final class ProfileCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout header;
    public final ImageView avatar;
    public final ImageView badge;
    public final ImageView icon;
    public final LinearLayout footer;
    /**
     * itemOne to itemFour are wrappers built by VideoRequestBuilder.bindInputBar from the item_one
     * to item_four children; they are not views themselves.
     */
    public final VideoRequestBuilder itemOne;
    public final VideoRequestBuilder itemTwo;
    public final VideoRequestBuilder itemThree;
    public final VideoRequestBuilder itemFour;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView idText;
    public final VImageView coverImage;

    public ProfileCardBinding(LinearLayout root, LinearLayout header, ImageView avatar, ImageView badge,
            ImageView icon, LinearLayout footer, VideoRequestBuilder itemOne, VideoRequestBuilder itemTwo,
            VideoRequestBuilder itemThree, VideoRequestBuilder itemFour, TextView nameText, TextView levelText,
            TextView idText, VImageView coverImage) {
        this.root = root;
        this.header = header;
        this.avatar = avatar;
        this.badge = badge;
        this.icon = icon;
        this.footer = footer;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.nameText = nameText;
        this.levelText = levelText;
        this.idText = idText;
        this.coverImage = coverImage;
    }
    @Override public final View getRoot() { return root; }

    // The user game card's views under their layout names (fields follow the generated order:
    // fl_empty, the three image buttons, the bottom buttons, the four rows, the three texts and
    // the screenshot).
    public LinearLayout getFlEmpty() { return header; }
    /**
     * Returns the view bind found under R.id.avatar; renaming either side changes only the name,
     * not which view is returned.
     */
    public ImageView getIvAddScreenshot() { return avatar; }
    public ImageView getIvDelete() { return badge; }
    public ImageView getIvRemoveScreenshot() { return icon; }
    public LinearLayout getLlBottomButtons() { return footer; }
    /**
     * getRowGame to getRowGameUsername return itemOne to itemFour in that order, the wrappers
     * bound from item_one to item_four.
     */
    public VideoRequestBuilder getRowGame() { return itemOne; }
    public VideoRequestBuilder getRowGameId() { return itemTwo; }
    public VideoRequestBuilder getRowGameLevel() { return itemThree; }
    public VideoRequestBuilder getRowGameUsername() { return itemFour; }
    /**
     * getTvCancel, getTvSave and getTvScreenshotHint return the views found under name_text,
     * level_text and id_text respectively.
     */
    public TextView getTvCancel() { return nameText; }
    public TextView getTvSave() { return levelText; }
    public TextView getTvScreenshotHint() { return idText; }
    /**
     * getVivScreenshot returns coverImage, found under R.id.cover_image, the last child bind
     * checks.
     */
    public VImageView getVivScreenshot() { return coverImage; }

    public static ProfileCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root bind needs; with
        // attachToParent true, parent must be non-null for addView.
        View view = inflater.inflate(R.layout.fragment_user_game_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProfileCardBinding bind(View view) {
        int id;
        // id is set before each lookup. The exception therefore names the first absent child in
        // the order header, avatar, badge, icon, footer, item_one to item_four, name_text,
        // level_text, id_text, cover_image.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewLookup.findChildViewById(id, view);
            if (header == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.badge;
            ImageView badge = ViewLookup.findChildViewById(id, view);
            if (badge == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.footer;
            LinearLayout footer = ViewLookup.findChildViewById(id, view);
            if (footer == null) {
                break missingId;
            }
            id = R.id.item_one;
            View itemOneView = ViewLookup.findChildViewById(id, view);
            if (itemOneView == null) {
                break missingId;
            }
            // Each row is wrapped right after its presence check, so earlier rows are already
            // wrapped when a later lookup fails and bind throws.
            VideoRequestBuilder itemOne = VideoRequestBuilder.bindInputBar(itemOneView);
            id = R.id.item_two;
            View itemTwoView = ViewLookup.findChildViewById(id, view);
            if (itemTwoView == null) {
                break missingId;
            }
            VideoRequestBuilder itemTwo = VideoRequestBuilder.bindInputBar(itemTwoView);
            id = R.id.item_three;
            View itemThreeView = ViewLookup.findChildViewById(id, view);
            if (itemThreeView == null) {
                break missingId;
            }
            VideoRequestBuilder itemThree = VideoRequestBuilder.bindInputBar(itemThreeView);
            id = R.id.item_four;
            View itemFourView = ViewLookup.findChildViewById(id, view);
            if (itemFourView == null) {
                break missingId;
            }
            VideoRequestBuilder itemFour = VideoRequestBuilder.bindInputBar(itemFourView);
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewLookup.findChildViewById(id, view);
            if (levelText == null) {
                break missingId;
            }
            id = R.id.id_text;
            TextView idText = ViewLookup.findChildViewById(id, view);
            if (idText == null) {
                break missingId;
            }
            id = R.id.cover_image;
            VImageView coverImage = ViewLookup.findChildViewById(id, view);
            if (coverImage == null) {
                break missingId;
            }
            // The root cast assumes a LinearLayout; other root types throw ClassCastException
            // here.
            return new ProfileCardBinding((LinearLayout) view, header, avatar, badge, icon, footer, itemOne, itemTwo, itemThree, itemFour, nameText, levelText, idText, coverImage);
        }
        // getResourceName turns the failing id into its resource name for the message; an id it
        // cannot resolve throws Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
