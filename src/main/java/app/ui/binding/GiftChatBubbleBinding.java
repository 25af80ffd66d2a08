/*
 * View binding for a gift chat bubble layout. bind looks up each required child of the given root
 * by resource id, throws if any is absent, and stores the views in final fields. The root itself
 * must be a CustomConstraintLayout and is kept twice, as rootView and as giftContentLayout.
 * Callers fill the bubble through the fields and attach it through getRoot.
 */
package app.ui.binding;

import android.view.View;
import views.ViewLookup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView;
import com.telvilia.widget.widget.CustomConstraintLayout;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;


public final class GiftChatBubbleBinding implements ViewBinding {
  /**
   * Same object as giftContentLayout, since both come from the root passed to bind.
   */
  public final CustomConstraintLayout rootView;

  public final DynamicChatBubbleView chatBubble;

  public final FrameLayout contentFrame;

  /**
   * Not a child lookup: bind fills this with the root view itself.
   */
  public final CustomConstraintLayout giftContentLayout;

  public final FrameLayout gifticonBg;

  public final AppCompatTextView giftSenderText;

  public final TextView giftText;

  public final TextView giftTextLayoutA;

  public final TextView giftTextLayoutB;

  public final TextView giftTextLayoutC;

  public final TextView giftTimeText;

  public final VImageView giftimageview;

  public final ImageView sendernicknameicon;

  public final ImageView sendernicknameicon1;

  public final ImageView sendernicknameicon2;

  public final LinearLayout textLayoutA;

  public final LinearLayout textLayoutB;

  public final LinearLayout textLayoutC;

  public final VAvatar tvGiftSenderAvatar;

  /**
   * Parameters come in a different order from the fields, and several share a type. A swapped
   * TextView or LinearLayout argument still compiles, so callers must follow this parameter list
   * exactly.
   */
  public GiftChatBubbleBinding(CustomConstraintLayout rootView,
      DynamicChatBubbleView chatBubble, FrameLayout contentFrame,
      VAvatar tvGiftSenderAvatar, ImageView sendernicknameicon,
      ImageView sendernicknameicon1, ImageView sendernicknameicon2,
      LinearLayout textLayoutA, LinearLayout textLayoutB,
      LinearLayout textLayoutC, CustomConstraintLayout giftContentLayout,
      FrameLayout gifticonBg, AppCompatTextView giftSenderText,
      TextView giftText, TextView giftTextLayoutA,
      TextView giftTextLayoutB, TextView giftTextLayoutC,
      TextView giftTimeText, VImageView giftimageview) {
    this.rootView = rootView;
    this.chatBubble = chatBubble;
    this.contentFrame = contentFrame;
    this.giftContentLayout = giftContentLayout;
    this.gifticonBg = gifticonBg;
    this.giftSenderText = giftSenderText;
    this.giftText = giftText;
    this.giftTextLayoutA = giftTextLayoutA;
    this.giftTextLayoutB = giftTextLayoutB;
    this.giftTextLayoutC = giftTextLayoutC;
    this.giftTimeText = giftTimeText;
    this.giftimageview = giftimageview;
    this.sendernicknameicon = sendernicknameicon;
    this.sendernicknameicon1 = sendernicknameicon1;
    this.sendernicknameicon2 = sendernicknameicon2;
    this.textLayoutA = textLayoutA;
    this.textLayoutB = textLayoutB;
    this.textLayoutC = textLayoutC;
    this.tvGiftSenderAvatar = tvGiftSenderAvatar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks run in a fixed order and stop at the first missing view, so on success every field is
   * non-null. A view that is found but has the wrong class throws ClassCastException at its cast
   * rather than the missing-view exception.
   */
  public static GiftChatBubbleBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Every failed check breaks out of this labeled block to the exception below; only reaching
    // the final return skips it.
    missingId: {
      id = 2131362206;
      DynamicChatBubbleView chatBubble = (DynamicChatBubbleView) ViewLookup.findChildViewById(id, rootView);
      if (chatBubble == null) {
        break missingId;
      }

      id = 2131362212;
      FrameLayout contentFrame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (contentFrame == null) {
        break missingId;
      }

      // Required to be present, but not kept as a field.
      id = 2131362244;
      LinearLayout giftContent = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (giftContent == null) {
        break missingId;
      }

      id = 2131362948;
      VAvatar tvGiftSenderAvatar = (VAvatar) ViewLookup.findChildViewById(id, rootView);
      if (tvGiftSenderAvatar == null) {
        break missingId;
      }

      id = 2131363257;
      ImageView sendernicknameicon = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (sendernicknameicon == null) {
        break missingId;
      }

      id = 2131363302;
      ImageView sendernicknameicon1 = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (sendernicknameicon1 == null) {
        break missingId;
      }

      id = 2131363310;
      ImageView sendernicknameicon2 = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (sendernicknameicon2 == null) {
        break missingId;
      }

      id = 2131363466;
      LinearLayout textLayoutA = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (textLayoutA == null) {
        break missingId;
      }

      id = 2131363502;
      LinearLayout textLayoutB = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (textLayoutB == null) {
        break missingId;
      }

      id = 2131363541;
      LinearLayout textLayoutC = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (textLayoutC == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it cannot be missing. A root of another class throws
      // ClassCastException here, after all the earlier lookups have already succeeded.
      CustomConstraintLayout giftContentLayout = (CustomConstraintLayout) rootView;

      id = 2131364145;
      FrameLayout gifticonBg = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (gifticonBg == null) {
        break missingId;
      }

      id = 2131364841;
      AppCompatTextView giftSenderText = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
      if (giftSenderText == null) {
        break missingId;
      }

      id = 2131364896;
      TextView giftText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (giftText == null) {
        break missingId;
      }

      id = 2131364993;
      TextView giftTextLayoutA = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (giftTextLayoutA == null) {
        break missingId;
      }

      id = 2131364997;
      TextView giftTextLayoutB = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (giftTextLayoutB == null) {
        break missingId;
      }

      id = 2131365117;
      TextView giftTextLayoutC = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (giftTextLayoutC == null) {
        break missingId;
      }

      id = 2131365213;
      TextView giftTimeText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (giftTimeText == null) {
        break missingId;
      }

      id = 2131365496;
      VImageView giftimageview = (VImageView) ViewLookup.findChildViewById(id, rootView);
      if (giftimageview == null) {
        break missingId;
      }

      // giftContentLayout is passed both as the root and as the content layout, so getRoot and
      // giftContentLayout return the same view.
      return new GiftChatBubbleBinding(giftContentLayout,
          chatBubble, contentFrame, tvGiftSenderAvatar, sendernicknameicon, sendernicknameicon1,
          sendernicknameicon2, textLayoutA, textLayoutB, textLayoutC, giftContentLayout, gifticonBg,
          giftSenderText, giftText, giftTextLayoutA, giftTextLayoutB, giftTextLayoutC, giftTimeText,
          giftimageview);
    }
    // Turns the numeric id into its resource name for the message. An id these resources do not
    // know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
