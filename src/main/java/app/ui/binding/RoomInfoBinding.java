/*
 * Binding that keeps only a root ConstraintLayout, whichever of its four constructors is used. The
 * other arguments are accepted and discarded, so their views cannot be reached through this
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.widget.widget.list.AutoScrollRecyclerView;
import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

public final class RoomInfoBinding implements ViewBinding {
  // Tells which of the constructors built this binding.
  public final int layoutType;

  public final ConstraintLayout rootLayout;

  /**
   * The two-argument form sets layoutType 2, the four-argument form 0, the six-argument form 1 and
   * the thirteen-argument form 3. The text view passed here is not stored.
   */
  public RoomInfoBinding(ConstraintLayout rootLayout, TextView textView) {
    this.layoutType = 2;
    this.rootLayout = rootLayout;
  }

  @Override
  public View getRoot() {
    // Every layoutType, including unknown values, returns the same rootLayout, so the value has no
    // effect on the root.
    switch (layoutType) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      case 2:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  /**
   * Only the outer layout is kept; innerLayout and both images are dropped.
   */
  public RoomInfoBinding(ConstraintLayout rootLayout, ConstraintLayout innerLayout,
      VImageView firstImage, VImageView secondImage) {
    this.layoutType = 0;
    this.rootLayout = rootLayout;
  }

  public RoomInfoBinding(ConstraintLayout rootLayout, VAvatar avatar, ImageView icon,
      TextView firstText, TextView secondText, VImageView image) {
    this.layoutType = 1;
    this.rootLayout = rootLayout;
  }

  /**
   * Only rootLayout survives; the lists, SVGA image, marquee text and other views are dropped.
   */
  public RoomInfoBinding(ConstraintLayout rootLayout, ConstraintLayout innerLayout,
      ImageView firstIcon, VAvatar avatar, ImageView secondIcon,
      ConstraintLayout contentLayout, LinearLayout linearLayout,
      AutoScrollRecyclerView firstList, AutoScrollRecyclerView secondList,
      SvgaImageViewRes svgaImage, TextView firstText, MarqueeTextView marqueeText,
      TextView secondText) {
    this.layoutType = 3;
    this.rootLayout = rootLayout;
  }
}
