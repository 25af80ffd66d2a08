/*
 * Binds a seat layout of avatar, SVGA animations, icons, texts and a wave view under a
 * ConstraintLayout root. Both inflate overloads build R.layout.svga_avatar and hand it to bind.
 * bind resolves the children one after another by id, builds the binding through the
 * eighteen-argument constructor, then sets the follow button, which the constructor does not take.
 * The three getters at the end expose some fields under the names the room preview uses.
 */
package app.ui.binding;

import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import views.ViewLookup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.widget.widget.anim.NumberAnimTextView;
import com.telvilia.widget.widget.anim.WaveView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;


/**
 * Binding whose bind requires nineteen children under a ConstraintLayout root and fails on the
 * first one missing.
 */
public final class SvgaAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled by bind from its first lookup, ivGiftSvga.
     */
    @NonNull
    public final SvgaImageViewRes giftSvga;

    @NonNull
    public final SvgaNetView netSvga;

    /**
     * iconOne to iconFour receive, in order, the ivPersonalFrame0, ivPersonalFrameCounter,
     * ivPersonalFrameRate and ivPersonalFrameRemoved lookups; iconThree is typed
     * AppCompatImageView to match its cast in bind.
     */
    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    /**
     * The VAvatar found as ivGroupAvatar; getIvSeat returns it.
     */
    @NonNull
    public final VAvatar avatar;

    /**
     * The ConstraintLayout found as llShuffling.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * The RelativeLayout found as mvp; getRlName returns it.
     */
    @NonNull
    public final RelativeLayout badgeLayout;
    /** The owner seat's follow button, set by bind. */
    public ImageView ivFollowOwner;

    /** The seat widget that shows this binding on the room screen (its OwnerSeatWidgetWrapper), when set. */
    public Object host;

    /**
     * Receives mvpSvg, the second SvgaNetView lookup.
     */
    @NonNull
    public final SvgaNetView netSvgaTwo;

    @NonNull
    public final WaveView waveView;

    /**
     * Receives svgaShuffling, not the SvgaNetView local that bind also calls svgaTwo; that one is
     * checked but not stored.
     */
    @NonNull
    public final SvgaImageViewRes svgaTwo;

    @NonNull
    public final NumberAnimTextView numberText;

    /**
     * From tvShufflingName; getTvName returns it.
     */
    @NonNull
    public final TextView titleText;

    /**
     * vIconOne to vIconThree hold vAvatarBind, vIMIv and vipIconIv, the three lookups made just
     * before the follow button.
     */
    @NonNull
    public final VImageView vIconOne;

    @NonNull
    public final VImageView vIconTwo;

    @NonNull
    public final VImageView vIconThree;

    /**
     * Takes every final view field but leaves ivFollowOwner and host unset; bind assigns
     * ivFollowOwner right after, and a caller using this constructor directly finds null there.
     */
    public SvgaAvatarBinding(
        @NonNull ConstraintLayout root,
        @NonNull SvgaImageViewRes giftSvga,
        @NonNull SvgaNetView netSvga,
        @NonNull ImageView iconOne,
        @NonNull ImageView iconTwo,
        @NonNull AppCompatImageView iconThree,
        @NonNull ImageView iconFour,
        @NonNull VAvatar avatar,
        @NonNull ConstraintLayout infoLayout,
        @NonNull RelativeLayout badgeLayout,
        @NonNull SvgaNetView netSvgaTwo,
        @NonNull WaveView waveView,
        @NonNull SvgaImageViewRes svgaTwo,
        @NonNull NumberAnimTextView numberText,
        @NonNull TextView titleText,
        @NonNull VImageView vIconOne,
        @NonNull VImageView vIconTwo,
        @NonNull VImageView vIconThree
    ) {
        this.root = root;
        this.giftSvga = giftSvga;
        this.netSvga = netSvga;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.badgeLayout = badgeLayout;
        this.netSvgaTwo = netSvgaTwo;
        this.waveView = waveView;
        this.svgaTwo = svgaTwo;
        this.numberText = numberText;
        this.titleText = titleText;
        this.vIconOne = vIconOne;
        this.vIconTwo = vIconTwo;
        this.vIconThree = vIconThree;
    }

  @NonNull
  public static SvgaAvatarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break leaves it on the first missing child
    // and the message names that child.
    int id;
    missingId: {
      id = 2131362753;
      SvgaImageViewRes ivGiftSvga = (SvgaImageViewRes) ViewLookup.findChildViewById(id, rootView);
      if (ivGiftSvga == null) {
        break missingId;
      }

      id = 2131362754;
      SvgaNetView ivNetSvga = (SvgaNetView) ViewLookup.findChildViewById(id, rootView);
      if (ivNetSvga == null) {
        break missingId;
      }

      id = 2131362965;
      ImageView ivPersonalFrame0 = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivPersonalFrame0 == null) {
        break missingId;
      }

      id = 2131363054;
      ImageView ivPersonalFrameCounter = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivPersonalFrameCounter == null) {
        break missingId;
      }

      // Cast to AppCompatImageView, so this child must be one or a subclass of it, not a plain
      // ImageView.
      id = 2131363139;
      AppCompatImageView ivPersonalFrameRate = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivPersonalFrameRate == null) {
        break missingId;
      }

      id = 2131363225;
      ImageView ivPersonalFrameRemoved = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivPersonalFrameRemoved == null) {
        break missingId;
      }

      id = 2131363241;
      VAvatar ivGroupAvatar = (VAvatar) ViewLookup.findChildViewById(id, rootView);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = 2131363401;
      ConstraintLayout llShuffling = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (llShuffling == null) {
        break missingId;
      }

      id = 2131363900;
      RelativeLayout mvp = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
      if (mvp == null) {
        break missingId;
      }

      id = 2131364092;
      SvgaNetView mvpSvg = (SvgaNetView) ViewLookup.findChildViewById(id, rootView);
      if (mvpSvg == null) {
        break missingId;
      }

      id = 2131364094;
      WaveView socialVoiceView = (WaveView) ViewLookup.findChildViewById(id, rootView);
      if (socialVoiceView == null) {
        break missingId;
      }

      id = 2131364224;
      SvgaImageViewRes svgaShuffling = (SvgaImageViewRes) ViewLookup.findChildViewById(id, rootView);
      if (svgaShuffling == null) {
        break missingId;
      }

      // Required child that the binding does not keep.
      id = 2131364235;
      SvgaNetView svgaTwo = (SvgaNetView) ViewLookup.findChildViewById(id, rootView);
      if (svgaTwo == null) {
        break missingId;
      }

      id = 2131364508;
      NumberAnimTextView tvShufflingCount = (NumberAnimTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvShufflingCount == null) {
        break missingId;
      }

      id = 2131364896;
      TextView tvShufflingName = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tvShufflingName == null) {
        break missingId;
      }

      id = 2131365404;
      VImageView vAvatarBind = (VImageView) ViewLookup.findChildViewById(id, rootView);
      if (vAvatarBind == null) {
        break missingId;
      }

      id = 2131365424;
      VImageView vIMIv = (VImageView) ViewLookup.findChildViewById(id, rootView);
      if (vIMIv == null) {
        break missingId;
      }

      id = 2131365443;
      VImageView vipIconIv = (VImageView) ViewLookup.findChildViewById(id, rootView);
      if (vipIconIv == null) {
        break missingId;
      }

      // The last lookup uses the generated R.id reference; a layout lacking this button fails bind
      // even though the constructor does not need it.
      id = R.id.iv_follow_owner;
      ImageView ivFollowOwner = ViewLookup.findChildViewById(id, rootView);
      if (ivFollowOwner == null) {
        break missingId;
      }

      // Arguments follow lookup order, skipping the SvgaNetView looked up after svgaShuffling and
      // the follow button.
      SvgaAvatarBinding binding = new SvgaAvatarBinding((ConstraintLayout) rootView, ivGiftSvga, ivNetSvga,
          ivPersonalFrame0, ivPersonalFrameCounter, ivPersonalFrameRate, ivPersonalFrameRemoved,
          ivGroupAvatar, llShuffling, mvp, mvpSvg, socialVoiceView, svgaShuffling,
          tvShufflingCount, tvShufflingName, vAvatarBind, vIMIv, vipIconIv);
      // Set after construction because the constructor has no parameter for it; the field is not
      // final, so later code can replace it.
      binding.ivFollowOwner = ivFollowOwner;
      return binding;
    }
    // Reached only through a break; getResourceName gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static SvgaAvatarBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    public static SvgaAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; the view is added by hand
        // when attachToParent is set, which throws on a null parent.
        View view = inflater.inflate(R.layout.svga_avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    // A seat's names in the room preview (RoomPreviewFragment), by type: the seat image, the name
    // row and the name.
    public VAvatar getIvSeat() { return avatar; }
    public RelativeLayout getRlName() { return badgeLayout; }
    public TextView getTvName() { return titleText; }
}
