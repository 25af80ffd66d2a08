/*
 * Gives one binding type to five differently built layouts. Each has its own constructor, which
 * stores its views into the same fifteen general-typed fields and fixes variant to a value from 0
 * to 4. Because a field's actual widget depends on the constructor used, the named getters cast it
 * back, and each group of getters only fits the variant its comment names. On another variant the
 * same getter returns an unrelated view or throws ClassCastException. getRoot is where variant is
 * read: it picks panelLayout for variant 3 and rootLayout otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView;
import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * View binding shared by several layouts; {@link #variant} tells which one it was made for
 * and which field holds the root view.
 */
public final class ChatBubbleBinding implements ViewBinding {
    /**
     * Set once by the constructor that built the binding, 0 to 4 according to the parameter list
     * used; no constructor takes it as an argument.
     */
    public final int variant;

    /**
     * Variant 1 stores a FrameLayout here, variants 0, 2 and 4 a ConstraintLayout, and variant 3 a
     * LinearLayout; getRoot casts it to match.
     */
    @NonNull
    public final ViewGroup rootLayout;

    @NonNull
    public final ViewGroup overlayLayout;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final ImageView bubbleImageView;

    @NonNull
    public final ImageView avatarImageView;

    @NonNull
    public final ImageView giftImageView;

    /**
     * Declared as View because the constructors put different widgets here: an SvgaNetView in
     * variant 4, an ImageView in variant 1, a LinearLayout in variants 0 and 3 and a VAvatar in
     * variant 2.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public final View flyScreenView;

    @NonNull
    public final View rankView;

    /**
     * Holds a DynamicChatBubbleView in variant 4 and a LinearLayout in variants 0 to 3; in variant
     * 3 it is also the view getRoot returns.
     */
    @NonNull
    public final ViewGroup panelLayout;

    /**
     * Holds a SeekBar in variant 1 and a TextView in the other four variants, which is why the
     * getters cast it either way.
     */
    @NonNull
    public final View relationshipView;

    @NonNull
    public final View receiverView;

    @NonNull
    public final TextView contributionView;

    /**
     * A VImageView in variants 0, 2, 3 and 4 and a MarqueeTextView in variant 1.
     */
    @NonNull
    public final View valueView;

    @NonNull
    public final TextView nicknameView;

    /**
     * Variant 4 puts the bubble view into panelLayout, the SVGA view into contentView and the prop
     * image into valueView, which is where the variant-4 getters cast them back from.
     */
    public ChatBubbleBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout overlayLayout,
        @NonNull DynamicChatBubbleView bubbleView,
        @NonNull SvgaNetView svgaView,
        @NonNull ImageView iconImageView,
        @NonNull ImageView bubbleImageView,
        @NonNull ImageView avatarImageView,
        @NonNull VImageView valueImageView,
        @NonNull ImageView giftImageView,
        @NonNull View flyScreenView,
        @NonNull TextView contributionView,
        @NonNull TextView nicknameView,
        @NonNull TextView rankView,
        @NonNull TextView relationshipView,
        @NonNull TextView receiverView
    ) {
        this.variant = 4;
        this.rootLayout = rootLayout;
        this.overlayLayout = overlayLayout;
        this.panelLayout = bubbleView;
        this.contentView = svgaView;
        this.iconImageView = iconImageView;
        this.bubbleImageView = bubbleImageView;
        this.avatarImageView = avatarImageView;
        this.valueView = valueImageView;
        this.giftImageView = giftImageView;
        this.flyScreenView = flyScreenView;
        this.contributionView = contributionView;
        this.nicknameView = nicknameView;
        this.rankView = rankView;
        this.relationshipView = relationshipView;
        this.receiverView = receiverView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Each cast matches the widget that variant's constructor stored; variant 4 takes the
        // default branch and gets rootLayout as a ConstraintLayout.
        switch (variant) {
            case 0: return (ConstraintLayout) rootLayout;
            case 1: return (FrameLayout) rootLayout;
            case 2: return (ConstraintLayout) rootLayout;
            // Variant 3 stores its first constructor argument in panelLayout, so that
            // LinearLayout, not its rootLayout argument, is the root returned.
            case 3: return (LinearLayout) panelLayout;
            default: return (ConstraintLayout) rootLayout;
        }
    }

 /**
  * Variant 1 stores its arguments under other field names. For example, bubbleImageView lands in
  * iconImageView, giftImageView in bubbleImageView, and the two SeekBars in relationshipView and
  * receiverView, which the player getters read back.
  */
 public ChatBubbleBinding(
  @NonNull FrameLayout rootView, @NonNull BlurView barrage, @NonNull ImageView bubbleImageView,
     @NonNull ImageView giftImageView, @NonNull ImageView ivCpBg,
     @NonNull ImageView ivShout,
     @NonNull ImageView ivSwiprLeftLabel,
     @NonNull ImageView ivSwiprRightLabel, @NonNull ImageView ivVipBg,
     @NonNull LinearLayout llFlyScreen,
     @NonNull SeekBar pb, @NonNull SeekBar pb2, @NonNull TextView tvCpName,
     @NonNull MarqueeTextView tvSayContent, @NonNull TextView tvVipName) {
  this.variant = 1;
  this.rootLayout = rootView;
  this.overlayLayout = barrage;
  this.iconImageView = bubbleImageView;
  this.bubbleImageView = giftImageView;
  this.avatarImageView = ivCpBg;
  this.giftImageView = ivShout;
  this.contentView = ivSwiprLeftLabel;
  this.flyScreenView = ivSwiprRightLabel;
  this.rankView = ivVipBg;
  this.panelLayout = llFlyScreen;
  this.relationshipView = pb;
  this.receiverView = pb2;
  this.contributionView = tvCpName;
  this.valueView = tvSayContent;
  this.nicknameView = tvVipName;
 }

 /**
  * Variant 0 keeps each argument in the field of the same name; contentLayout, flyScreenLayout and
  * valueImageView go to contentView, flyScreenView and valueView.
  */
 public ChatBubbleBinding(
  @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout overlayLayout,
     @NonNull ImageView iconImageView, @NonNull ImageView bubbleImageView,
     @NonNull ImageView avatarImageView, @NonNull ImageView giftImageView,
     @NonNull LinearLayout panelLayout, @NonNull LinearLayout contentLayout,
     @NonNull RelativeLayout flyScreenLayout,
     @NonNull TextView contributionView, @NonNull TextView nicknameView,
     @NonNull TextView rankView, @NonNull TextView relationshipView,
     @NonNull TextView receiverView, @NonNull VImageView valueImageView) {
  this.variant = 0;
  this.rootLayout = rootLayout;
  this.overlayLayout = overlayLayout;
  this.iconImageView = iconImageView;
  this.bubbleImageView = bubbleImageView;
  this.avatarImageView = avatarImageView;
  this.giftImageView = giftImageView;
  this.panelLayout = panelLayout;
  this.contentView = contentLayout;
  this.flyScreenView = flyScreenLayout;
  this.contributionView = contributionView;
  this.nicknameView = nicknameView;
  this.rankView = rankView;
  this.relationshipView = relationshipView;
  this.receiverView = receiverView;
  this.valueView = valueImageView;
 }

 /**
  * Variant 3 shifts three image arguments: avatarImageView goes to iconImageView, giftImageView to
  * avatarImageView and iconImageView to giftImageView. The TextView valueImageView lands in
  * flyScreenView and vipBgIv in valueView.
  */
 public ChatBubbleBinding(
  @NonNull LinearLayout panelLayout, @NonNull LinearLayout contentLayout,
     @NonNull ImageView avatarImageView, @NonNull ImageView bubbleImageView,
     @NonNull ImageView giftImageView, @NonNull ImageView iconImageView,
     @NonNull LinearLayout rootLayout, @NonNull LinearLayout overlayLayout,
     @NonNull TextView contributionView, @NonNull TextView nicknameView,
     @NonNull TextView rankView, @NonNull TextView relationshipView,
     @NonNull TextView receiverView, @NonNull TextView valueImageView,
     @NonNull VImageView vipBgIv) {
  this.variant = 3;
  this.panelLayout = panelLayout;
  this.contentView = contentLayout;
  this.iconImageView = avatarImageView;
  this.bubbleImageView = bubbleImageView;
  this.avatarImageView = giftImageView;
  this.giftImageView = iconImageView;
  this.rootLayout = rootLayout;
  this.overlayLayout = overlayLayout;
  this.contributionView = contributionView;
  this.nicknameView = nicknameView;
  this.rankView = rankView;
  this.relationshipView = relationshipView;
  this.receiverView = receiverView;
  this.flyScreenView = valueImageView;
  this.valueView = vipBgIv;
 }

 /**
  * Variant 2 moves each image argument one field along: the VAvatar goes to contentView,
  * bubbleImageView to iconImageView, avatarImageView to bubbleImageView, giftImageView to
  * avatarImageView and valueImageView to giftImageView. The three VImageViews fill valueView,
  * flyScreenView and receiverView.
  */
 public ChatBubbleBinding(
  @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout overlayLayout,
     @NonNull VAvatar iconImageView, @NonNull ImageView bubbleImageView,
     @NonNull ImageView avatarImageView, @NonNull ImageView giftImageView,
     @NonNull ImageView valueImageView, @NonNull LinearLayout panelLayout,
     @NonNull TextView contributionView, @NonNull TextView nicknameView,
     @NonNull TextView rankView, @NonNull TextView relationshipView,
     @NonNull VImageView receiverView, @NonNull VImageView valueImageView2,
     @NonNull VImageView glowView) {
  this.variant = 2;
  this.rootLayout = rootLayout;
  this.overlayLayout = overlayLayout;
  this.contentView = iconImageView;
  this.iconImageView = bubbleImageView;
  this.bubbleImageView = avatarImageView;
  this.avatarImageView = giftImageView;
  this.giftImageView = valueImageView;
  this.panelLayout = panelLayout;
  this.contributionView = contributionView;
  this.nicknameView = nicknameView;
  this.rankView = rankView;
  this.relationshipView = relationshipView;
  this.valueView = receiverView;
  this.flyScreenView = valueImageView2;
  this.receiverView = glowView;
 }

    // The prop row of layout item_follow_prop (variant 4), under its views' own names (PropViewHolder).
    public ConstraintLayout getContainerProps() { return (ConstraintLayout) rootLayout; }
    /**
     * The cast holds for variant 4, whose constructor stores its DynamicChatBubbleView here; the
     * other variants keep a LinearLayout in this field.
     */
    public DynamicChatBubbleView getDynamicChatBubble() { return (DynamicChatBubbleView) panelLayout; }
    public SvgaNetView getHeadWearSvgaStore() { return (SvgaNetView) contentView; }
    public ImageView getIvExtend() { return iconImageView; }
    public ImageView getIvPropsBackground() { return avatarImageView; }
    public VImageView getIvPropsImage() { return (VImageView) valueView; }
    public View getSlot() { return flyScreenView; }
    public TextView getTvItemName() { return contributionView; }
    public TextView getTvNew() { return nicknameView; }
    /**
     * rankView is a TextView in variant 4, so the cast holds there; in variant 1 the same field
     * holds an ImageView.
     */
    public TextView getTvPropsPrice() { return (TextView) rankView; }
    public TextView getTvTryLeftBottom() { return (TextView) relationshipView; }
    public TextView getTvTryLeftTop() { return (TextView) receiverView; }
    public ImageView getIvMicOutfitBg() { return bubbleImageView; }
    public ImageView getIvTryPlay() { return giftImageView; }
    /** The SVGA preview's play icon: the row's try-play icon serves it too. */
    public ImageView getIvPlaySvga() { return giftImageView; }

    // The discover list's event row (variant 3, built by RoomEventAdapter), under its screen's
    // names: the row container, the event image, the clock, close, edit and link icons, and the
    // texts in id order (category, start time, group title, share count, subscribe label,
    // subscriber count).
    public LinearLayout getItemContainer() { return (LinearLayout) contentView; }
    /**
     * Variant 3 stores vipBgIv in valueView, so this returns that VImageView.
     */
    public VImageView getExtraView() { return (VImageView) valueView; }
    /**
     * In variant 3 this field holds the constructor's avatarImageView argument, not its
     * iconImageView argument.
     */
    public ImageView getIvClock() { return iconImageView; }
    public ImageView getImageB() { return bubbleImageView; }
    public ImageView getImageD() { return avatarImageView; }
    /**
     * Returns the variant-3 iconImageView argument, which that constructor stores in
     * giftImageView.
     */
    public ImageView getIvH5Link() { return giftImageView; }
    public TextView getTextB() { return contributionView; }
    public TextView getTvEventStartTime() { return nicknameView; }
    public TextView getTvGroupTitle() { return (TextView) rankView; }
    /**
     * Returns relationshipView as a TextView, the type variant 3 stores there.
     */
    public TextView getSeekBarA() { return (TextView) relationshipView; }
    public TextView getSeekBarB() { return (TextView) receiverView; }
    /**
     * Variant 3 stores its TextView valueImageView argument in flyScreenView, which this returns.
     */
    public TextView getViewB() { return (TextView) flyScreenView; }

    // The room music player (variant 1, built by RoomMusicPlayerComponent), under its callers'
    // names: the elapsed and the total time texts.
    public TextView getTvProgress() { return contributionView; }
    public TextView getTvDuration() { return nicknameView; }
    // The player's other views under their callers' names (RoomMusicPlayerComponent, RoomMusicPlayerCallback,
    // ProgressTextUpdater): one progress bar, read as progressSeekBar, seekBar and seekBarProgress.
    public BlurView getBlurView() { return (BlurView) overlayLayout; }
    /**
     * This and getPlayStateImage return the same view, the ivSwiprLeftLabel argument of the
     * variant-1 constructor.
     */
    public ImageView getPlayButton() { return (ImageView) contentView; }
    public ImageView getPlayStateImage() { return (ImageView) contentView; }
    public ImageView getModeButton() { return avatarImageView; }
    public ImageView getPlayModeImage() { return avatarImageView; }
    public SeekBar getProgressSeekBar() { return (SeekBar) relationshipView; }
    public SeekBar getSeekBar() { return (SeekBar) relationshipView; }
    public SeekBar getSeekBarProgress() { return (SeekBar) relationshipView; }
    /**
     * The second SeekBar of the variant-1 constructor (pb2); the first, pb, is the progress bar
     * returned by the three getters above.
     */
    public SeekBar getVolumeSeekBar() { return (SeekBar) receiverView; }
    // The player's buttons in the order RoomMusicPlayerComponent passes its images: close (hide),
    // list, next, previous; the cover image opens the volume row (control_layout).
    public ImageView getHideButton() { return iconImageView; }
    /**
     * The list button is the variant-1 giftImageView argument, stored in bubbleImageView.
     */
    public ImageView getListButton() { return bubbleImageView; }
    public ImageView getNextButton() { return giftImageView; }
    /**
     * The variant-1 ivSwiprRightLabel argument, kept in flyScreenView.
     */
    public ImageView getPreviousButton() { return (ImageView) flyScreenView; }
    /**
     * getVolumeButton and getIvVolume return the same view, the ivVipBg argument kept in rankView.
     */
    public ImageView getVolumeButton() { return (ImageView) rankView; }
    public ImageView getIvVolume() { return (ImageView) rankView; }
    /**
     * The llFlyScreen argument of variant 1, kept in panelLayout; for this variant getRoot returns
     * rootLayout instead.
     */
    public LinearLayout getLlVolume() { return (LinearLayout) panelLayout; }
    /** The player's title (title_text_5), where the playing track's name shows. */
    public TextView getTvMusicName() { return (TextView) valueView; }
}
