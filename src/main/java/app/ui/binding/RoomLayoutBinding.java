/*
 * Holds the views of a room screen layout. These are a root ConstraintLayout, content and side
 * panels, a media3 PlayerView, a gift banner component, nested bindings for included sublayouts
 * and many ViewStub placeholders. The constructor only stores what it is given, with no lookups or
 * null checks, and getRoot returns rootView. Views inside the ViewStubs do not exist until a
 * caller inflates the stub.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimComponent;
import com.telvilia.widget.widget.view.VImageView;


public final class RoomLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final VImageView backgroundImage;

  public final ConstraintLayout contentLayout;

  public final FrameLayout bannerContainer;

  public final RelativeLayout overlayLayout;

  /**
   * Nested binding of the same type as giftBinding; each is its own constructor argument and
   * exposes its own sublayout root.
   */
  public final SvgaAvatarBinding micBinding;

  public final PlayerView playerView;

  public final TextLayoutBinding chatBinding;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final StageLayoutBinding headerBinding;

  public final FriendItemBinding toolbarBinding;

  public final GiftBannerAnimComponent giftBannerAnim;

  public final SvgaAvatarBinding giftBinding;

  /**
   * ViewStub fields are lazy placeholders. Calling inflate on one replaces the stub in the
   * hierarchy with its layout, and a stub can be inflated only once, after which the field still
   * points at the detached stub.
   */
  public final ViewStub giftStub;

  public final ViewStub bannerStub;

  public final ViewStub loadingStub;

  public final ViewStub emoteStub;

  public final ViewStub emptyStub;

  public final ViewStub errorStub;

  public final ViewStub noticeStub;

  public final ViewStub rankStub;

  public final ViewStub overlayStub;

  public final ViewStub popupStub;

  public final ViewStub seatStub;

  public final ViewStub gameStub;

  public final ViewStub effectStub;

  public final ViewStub toastStub;

  public final ViewStub tipStub;

  public final ViewStub debugStub;

  /**
   * The sixteen ViewStub arguments follow a different order from the field declarations and share
   * one type, as do the two SvgaAvatarBinding and two LinearLayout arguments. A swap compiles but
   * wires the wrong view, so callers must pass arguments in exactly this parameter order.
   */
  public RoomLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, StageLayoutBinding headerBinding,
      FrameLayout bannerContainer, GiftBannerAnimComponent giftBannerAnim,
      FriendItemBinding toolbarBinding, LinearLayout leftPanel,
      LinearLayout rightPanel, RelativeLayout overlayLayout,
      SvgaAvatarBinding micBinding, PlayerView playerView,
      TextLayoutBinding chatBinding, SvgaAvatarBinding giftBinding,
      VImageView backgroundImage,
      ViewStub seatStub, ViewStub giftStub, ViewStub emoteStub,
      ViewStub gameStub, ViewStub bannerStub, ViewStub rankStub,
      ViewStub popupStub, ViewStub overlayStub,
      ViewStub effectStub, ViewStub loadingStub,
      ViewStub errorStub, ViewStub emptyStub,
      ViewStub noticeStub,
      ViewStub toastStub, ViewStub tipStub,
      ViewStub debugStub) {
    // Each field is assigned exactly once here and all are final, so the set of views is fixed for
    // the life of the binding.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.headerBinding = headerBinding;
    this.effectStub = effectStub;
    this.seatStub = seatStub;
    this.gameStub = gameStub;
    this.giftStub = giftStub;
    this.toastStub = toastStub;
    this.emoteStub = emoteStub;
    this.bannerStub = bannerStub;
    this.rankStub = rankStub;
    this.loadingStub = loadingStub;
    this.emptyStub = emptyStub;
    this.errorStub = errorStub;
    this.tipStub = tipStub;
    this.popupStub = popupStub;
    this.debugStub = debugStub;
    this.noticeStub = noticeStub;
    this.overlayStub = overlayStub;
    this.bannerContainer = bannerContainer;
    this.giftBannerAnim = giftBannerAnim;
    this.toolbarBinding = toolbarBinding;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.overlayLayout = overlayLayout;
    this.micBinding = micBinding;
    this.playerView = playerView;
    this.chatBinding = chatBinding;
    this.giftBinding = giftBinding;
  }

  /**
   * Returns the outermost layout, not contentLayout, so attaching the binding attaches the whole
   * screen.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
