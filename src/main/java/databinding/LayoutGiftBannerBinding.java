/*
 * Wraps the layout_gift_banner layout: inflate builds the views, and bind looks up seventeen
 * children in order, every one required, then wraps them with the ConstraintLayout root. Eleven go
 * to the constructor as final fields. The last six, belri_lor_times through layout_four, are plain
 * mutable fields that bind assigns after construction. A binding from bind has all seventeen set,
 * while one built directly with the constructor leaves those six null until assigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.telvilia.widget.widget.view.VImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.NamingUserView;

/**
 * Binds the views of layout layout_gift_banner; bind fails with the id of the first missing view.
 */
public final class LayoutGiftBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatarOne;
    public final VImageView iconImage;
    public final View headerLayout;
    public final TextView text;
    public final VAvatar avatar;
    public final TextView tvGiftQuantity;
    public final TextView levelText;
    public final ProgressBar progressBar;
    public final View rightLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    /** The lucky-multiplier badge and its extras, the background animation, the gift icon and the naming user's slot. */
    public View belriLorTimes;
    /**
     * Like the other five non-final fields, this one stays null when the constructor is used
     * alone; only bind fills it, from extra_one.
     */
    public VImageView extraOne;
    public VImageView extraTwo;
    public VImageView extraThree;
    /**
     * layout_three is looked up as NamingUserView, while layout_four below stays a plain View.
     */
    public NamingUserView layoutThree;
    public View layoutFour;

    /**
     * Takes only the eleven views up to titleText; the six later fields are outside it and must be
     * set separately.
     */
    public LayoutGiftBannerBinding(ConstraintLayout rootView, VAvatar avatarOne, VImageView iconImage, View headerLayout, TextView text, VAvatar avatar, TextView tvGiftQuantity, TextView levelText, ProgressBar progressBar, View rightLayout, TextView subtitleText, TextView titleText) {
        this.rootView = rootView;
        this.avatarOne = avatarOne;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.text = text;
        this.avatar = avatar;
        this.tvGiftQuantity = tvGiftQuantity;
        this.levelText = levelText;
        this.progressBar = progressBar;
        this.rightLayout = rightLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutGiftBannerBinding inflate(LayoutInflater inflater) {
        // Detached form: null parent and false, so addView is never reached.
        return inflate(inflater, null, false);
    }

    public static LayoutGiftBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false leaves attaching to addView below, and the parent only supplies layout
        // parameters. attachToParent true with a null parent throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_gift_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in field order, avatar_one first and layout_four last, so the reported id is
     * always the earliest missing one in that order.
     */
    public static LayoutGiftBannerBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.avatar_one;
            VAvatar avatarOne = ViewLookup.findChildViewById(id, view);
            if (avatarOne == null) {
                break missingId;
            }
            id = R.id.icon_image;
            VImageView iconImage = ViewLookup.findChildViewById(id, view);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.header_layout;
            View headerLayout = ViewLookup.findChildViewById(id, view);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewLookup.findChildViewById(id, view);
            if (text == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.tv_gift_quantity;
            TextView tvGiftQuantity = ViewLookup.findChildViewById(id, view);
            if (tvGiftQuantity == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewLookup.findChildViewById(id, view);
            if (levelText == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewLookup.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.right_layout;
            View rightLayout = ViewLookup.findChildViewById(id, view);
            if (rightLayout == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewLookup.findChildViewById(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            // The six lookups from here on are as strict as those above. A missing
            // belri_lor_times, or any later id, still fails bind, even though these fields are set
            // outside the constructor.
            id = R.id.belri_lor_times;
            View belriLorTimes = ViewLookup.findChildViewById(id, view);
            if (belriLorTimes == null) {
                break missingId;
            }
            id = R.id.extra_one;
            VImageView extraOne = ViewLookup.findChildViewById(id, view);
            if (extraOne == null) {
                break missingId;
            }
            id = R.id.extra_two;
            VImageView extraTwo = ViewLookup.findChildViewById(id, view);
            if (extraTwo == null) {
                break missingId;
            }
            id = R.id.extra_three;
            VImageView extraThree = ViewLookup.findChildViewById(id, view);
            if (extraThree == null) {
                break missingId;
            }
            id = R.id.layout_three;
            NamingUserView layoutThree = ViewLookup.findChildViewById(id, view);
            if (layoutThree == null) {
                break missingId;
            }
            id = R.id.layout_four;
            View layoutFour = ViewLookup.findChildViewById(id, view);
            if (layoutFour == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            LayoutGiftBannerBinding binding = new LayoutGiftBannerBinding((ConstraintLayout) view, avatarOne, iconImage, headerLayout, text, avatar, tvGiftQuantity, levelText, progressBar, rightLayout, subtitleText, titleText);
            // These six assignments must come before the return, since the constructor leaves the
            // fields null.
            binding.belriLorTimes = belriLorTimes;
            binding.extraOne = extraOne;
            binding.extraTwo = extraTwo;
            binding.extraThree = extraThree;
            binding.layoutThree = layoutThree;
            binding.layoutFour = layoutFour;
            return binding;
        }
        // Example: if every view through extra_two resolves but extra_three does not, id is
        // extra_three. The last three lookups never run, and the message ends with extra_three's
        // full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
