/*
 * Fresco controller listener that, when an image request fails, shows the fixed drawable resource
 * fallbackResId in the held VImageView; other callbacks keep the base class behavior.
 */
package app.seat;

import com.telvilia.widget.widget.view.VImageView;

import com.facebook.drawee.controller.BaseControllerListener;

public final class FallbackImageListener extends BaseControllerListener {
  public final VImageView imageView;
  public final int fallbackResId;

  public FallbackImageListener(VImageView imageView, int fallbackResId) {
    this.imageView = imageView;
    this.fallbackResId = fallbackResId;
  }

  @Override
  public final void onFailure(String id, Throwable throwable) {
    this.imageView.setActualImageResource(fallbackResId);
  }
}
