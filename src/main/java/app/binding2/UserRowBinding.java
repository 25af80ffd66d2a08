/*
 * Binds the item_user_row layout. A single inflate call inflates the row, then looks up the
 * required child IDs one after another, casting each to its expected class. It packs the views it
 * finds into a UserRowBinding whose field names differ from the IDs. The first lookup that gives
 * null ends the chain, and the method throws a NullPointerException with that ID's resource name.
 * The three-argument inflate wraps the two-argument one and adds the root to the parent when
 * asked. The getters at the end expose the same fields under list-adapter names, and two of them
 * share one field.
 */
package app.binding2;

import com.telvilia.vgo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Every field is final and set once by the constructor. inflate passes the views by position, so
 * the constructor's argument order alone decides which layout ID ends up in which field; the field
 * comments below name each source.
 */
public final class UserRowBinding implements ViewBinding {

    /**
     * The inflated row view itself; getRoot returns it, and it is what the parent receives on
     * attach.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Found under checkbox_layout; getCbxSelected returns it.
     */
    public final CheckBox checkBox;
    public final ConstraintLayout contentLayout;
    /**
     * Found under divider_layout and kept as a plain View, so any view class passes.
     */
    public final View dividerView;
    /**
     * Found under icon_base; getIvAuto returns it.
     */
    public final ImageView iconView;
    /**
     * Found under icon_base_layout, which must be a VAvatar; getIvAvatar returns it.
     */
    public final VAvatar avatarView;
    /**
     * Found under icon_base_status.
     */
    public final ImageView badgeView;
    /**
     * Found under icon_right_level.
     */
    public final ImageView levelView;
    /**
     * Found under icon_right_vip.
     */
    public final ImageView vipView;
    /**
     * Found under icon_svga and cast to SvgaImageViewRes; getIvInRoomNew returns it.
     */
    public final SvgaImageViewRes giftSvga;
    /**
     * Found under item_badge.
     */
    public final ImageView frameView;
    /**
     * Found under item_corner.
     */
    public final ImageView cornerView;
    /**
     * Found under layout_background.
     */
    public final ImageView bgView;
    /**
     * Found under layout_tag.
     */
    public final ImageView tagView;
    /**
     * Found under loyalty_cover.
     */
    public final ImageView coverView;
    /**
     * Found under panel_left.
     */
    public final LinearLayout leftLayout;
    /**
     * Found under panel_left2; getLlEnd returns it.
     */
    public final LinearLayout centerLayout;
    /**
     * Found under panel_right; getLlHonorIcons returns it.
     */
    public final LinearLayout rightLayout;
    /**
     * Found under text_2nd_line.
     */
    public final TextView nameText;
    /**
     * Found under text_3rd_line.
     */
    public final TextView timeText;
    /**
     * Found under text_4th_line.
     */
    public final TextView countText;
    /**
     * Found under text_desc.
     */
    public final TextView statusText;
    /**
     * Found under voice_playing.
     */
    public final VImageView photoView;
    /**
     * Found under voice_played; getVivSvipMedal returns it.
     */
    public final VImageView bannerView;

    /**
     * Stores its arguments as given, with no null checks, so a binding built directly rather than
     * through inflate can hold nulls.
     */
    public UserRowBinding(ConstraintLayout rootLayout, CheckBox checkBox, ConstraintLayout contentLayout, View dividerView, ImageView iconView, VAvatar avatarView, ImageView badgeView, ImageView levelView, ImageView vipView, SvgaImageViewRes giftSvga, ImageView frameView, ImageView cornerView, ImageView bgView, ImageView tagView, ImageView coverView, LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout, TextView nameText, TextView timeText, TextView countText, TextView statusText, VImageView photoView, VImageView bannerView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.levelView = levelView;
        this.vipView = vipView;
        this.giftSvga = giftSvga;
        this.frameView = frameView;
        this.cornerView = cornerView;
        this.bgView = bgView;
        this.tagView = tagView;
        this.coverView = coverView;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
        this.statusText = statusText;
        this.photoView = photoView;
        this.bannerView = bannerView;
    }

    /**
     * Inflates and binds first, and only then adds the root to the parent, and only when
     * attachToParent is true. In that case parent must be non-null or addView throws. Because
     * binding comes first, a missing child throws before the parent is touched.
     */
    public static UserRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        UserRowBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    /**
     * Always inflates with attachToRoot false, so parent, which may be null, only supplies layout
     * parameters and the row stays detached. Attaching is left to the caller or to the
     * three-argument overload.
     */
    public static UserRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_user_row, parent, false);
        // i always holds the ID of the lookup in progress. Example: if every lookup up to
        // item_corner succeeds but layout_background gives null, i still holds
        // R.id.layout_background when control falls through to the throw.
        int i = R.id.barrier_layout;
        // Each lookup runs only if every earlier one succeeded, so only the first missing ID is
        // reported. A view that exists but has another class fails its cast with
        // ClassCastException instead.
        Barrier barrierLayout = (Barrier) ViewLookup.findChildViewById(R.id.barrier_layout, view);
        if (barrierLayout != null) {

            i = R.id.checkbox_layout;
            CheckBox checkboxLayout = (CheckBox) ViewLookup.findChildViewById(R.id.checkbox_layout, view);
            if (checkboxLayout != null) {

                i = R.id.content_layout;
                LinearLayout contentLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.content_layout, view);
                if (contentLayout != null) {

                    // The root is cast only after three children were found; a root that is not a
                    // ConstraintLayout throws ClassCastException at this point.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    i = R.id.divider_layout;
                    View dividerLayout = ViewLookup.findChildViewById(R.id.divider_layout, view);
                    if (dividerLayout != null) {

                        i = R.id.icon_base;
                        ImageView iconBase = (ImageView) ViewLookup.findChildViewById(R.id.icon_base, view);
                        if (iconBase != null) {

                            i = R.id.icon_base_layout;
                            VAvatar iconBaseLayout = (VAvatar) ViewLookup.findChildViewById(R.id.icon_base_layout, view);
                            if (iconBaseLayout != null) {

                                i = R.id.icon_base_status;
                                ImageView iconBaseStatus = (ImageView) ViewLookup.findChildViewById(R.id.icon_base_status, view);
                                if (iconBaseStatus != null) {

                                    i = R.id.icon_right_level;
                                    ImageView iconRightLevel = (ImageView) ViewLookup.findChildViewById(R.id.icon_right_level, view);
                                    if (iconRightLevel != null) {

                                        i = R.id.icon_right_vip;
                                        ImageView iconRightVip = (ImageView) ViewLookup.findChildViewById(R.id.icon_right_vip, view);
                                        if (iconRightVip != null) {

                                            i = R.id.icon_svga;
                                            SvgaImageViewRes iconSvga = (SvgaImageViewRes) ViewLookup.findChildViewById(R.id.icon_svga, view);
                                            if (iconSvga != null) {

                                                i = R.id.item_badge;
                                                ImageView itemBadge = (ImageView) ViewLookup.findChildViewById(R.id.item_badge, view);
                                                if (itemBadge != null) {

                                                    i = R.id.item_corner;
                                                    ImageView itemCorner = (ImageView) ViewLookup.findChildViewById(R.id.item_corner, view);
                                                    if (itemCorner != null) {

                                                        i = R.id.layout_background;
                                                        ImageView layoutBackground = (ImageView) ViewLookup.findChildViewById(R.id.layout_background, view);
                                                        if (layoutBackground != null) {

                                                            i = R.id.layout_tag;
                                                            ImageView layoutTag = (ImageView) ViewLookup.findChildViewById(R.id.layout_tag, view);
                                                            if (layoutTag != null) {

                                                                i = R.id.loyalty_cover;
                                                                ImageView loyaltyCover = (ImageView) ViewLookup.findChildViewById(R.id.loyalty_cover, view);
                                                                if (loyaltyCover != null) {

                                                                    i = R.id.panel_left;
                                                                    LinearLayout panelLeft = (LinearLayout) ViewLookup.findChildViewById(R.id.panel_left, view);
                                                                    if (panelLeft != null) {

                                                                        i = R.id.panel_left2;
                                                                        LinearLayout panelLeft2 = (LinearLayout) ViewLookup.findChildViewById(R.id.panel_left2, view);
                                                                        if (panelLeft2 != null) {

                                                                            i = R.id.panel_right;
                                                                            LinearLayout panelRight = (LinearLayout) ViewLookup.findChildViewById(R.id.panel_right, view);
                                                                            if (panelRight != null) {

                                                                                i = R.id.text_2nd_line;
                                                                                TextView text2ndLine = (TextView) ViewLookup.findChildViewById(R.id.text_2nd_line, view);
                                                                                if (text2ndLine != null) {

                                                                                    i = R.id.text_3rd_line;
                                                                                    TextView text3rdLine = (TextView) ViewLookup.findChildViewById(R.id.text_3rd_line, view);
                                                                                    if (text3rdLine != null) {

                                                                                        i = R.id.text_4th_line;
                                                                                        TextView text4thLine = (TextView) ViewLookup.findChildViewById(R.id.text_4th_line, view);
                                                                                        if (text4thLine != null) {

                                                                                            i = R.id.text_desc;
                                                                                            TextView textDesc = (TextView) ViewLookup.findChildViewById(R.id.text_desc, view);
                                                                                            if (textDesc != null) {

                                                                                                i = R.id.text_right_level;
                                                                                                TextView textRightLevel = (TextView) ViewLookup.findChildViewById(R.id.text_right_level, view);
                                                                                                if (textRightLevel != null) {

                                                                                                    i = R.id.voice_playing;
                                                                                                    VImageView voicePlaying = (VImageView) ViewLookup.findChildViewById(R.id.voice_playing, view);
                                                                                                    if (voicePlaying != null) {

                                                                                                        i = R.id.voice_played;
                                                                                                        VImageView voicePlayedView = (VImageView) ViewLookup.findChildViewById(R.id.voice_played, view);
                                                                                                        if (voicePlayedView != null) {

                                                                                                            // Reached only when all 25 lookups return non-null.
                                                                                                            // The arguments follow the constructor's parameter
                                                                                                            // order, so inserting or reordering a parameter
                                                                                                            // shifts every later field onto a different view.
                                                                                                            return new UserRowBinding(
                                                                                                                    rootLayout,
                                                                                                                    checkboxLayout, rootLayout, dividerLayout, iconBase, iconBaseLayout, iconBaseStatus,
                                                                                                                    iconRightLevel, iconRightVip, iconSvga, itemBadge, itemCorner, layoutBackground,
                                                                                                                    layoutTag, loyaltyCover,
                                                                                                                    panelLeft, panelLeft2, panelRight, text2ndLine, text3rdLine, text4thLine, textDesc, voicePlaying,
                                                                                                                    voicePlayedView);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives i in the full package:type/entry form. For example, a missing
        // text_desc yields a message ending in id/text_desc after the package name.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The same root view that the three-argument inflate adds to the parent.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }

    // The friend list's names for these views (FriendSearchAdapter; FriendListAdapter binds the same
    // row under the names above): the follow icon is levelView, the chat icon badgeView, the send
    // button leftLayout with its icon bgView, the last-chat texts timeText and countText.
    public VAvatar getIvAvatar() { return avatarView; }
    public SvgaImageViewRes getIvInRoomNew() { return giftSvga; }
    public ImageView getIvFollowedStatus() { return levelView; }
    public LinearLayout getLlHonorIcons() { return rightLayout; }
    public VImageView getVivSvipMedal() { return bannerView; }
    public ImageView getIvChat() { return badgeView; }
    public ImageView getIvAuto() { return iconView; }
    public LinearLayout getLlBtnSend() { return leftLayout; }
    public CheckBox getCbxSelected() { return checkBox; }
    public LinearLayout getLlEnd() { return centerLayout; }
    public TextView getTvLastChat() { return timeText; }
    public TextView getTvLastChatDate() { return countText; }
    public ImageView getIvSendIcon() { return bgView; }
    /**
     * getContainerItem and getContainerLayout both return contentLayout, so either name reaches
     * the same view.
     */
    public ConstraintLayout getContainerItem() { return contentLayout; }
    public ConstraintLayout getContainerLayout() { return contentLayout; }
}
