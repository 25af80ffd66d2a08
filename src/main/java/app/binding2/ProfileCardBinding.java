package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

import crashlytics.persist.VideoRequestBuilder;

/**
 * Holds a profile card: header and footer rows, three images, four VideoRequestBuilder items,
 * three text views and a cover image.
 */
public final class ProfileCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout header;
    public final ImageView avatar;
    public final ImageView badge;
    public final ImageView icon;
    public final LinearLayout footer;
    public final VideoRequestBuilder itemOne;
    public final VideoRequestBuilder itemTwo;
    public final VideoRequestBuilder itemThree;
    public final VideoRequestBuilder itemFour;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView idText;
    public final VImageView coverImage;

    /**
     * The constructor stores each reference as given and checks none of them.
     */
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
    /**
     * Returns the outer LinearLayout root, not header or footer.
     */
    @Override public final View getRoot() { return root; }
}
