/*
 * Blurs whatever the root view draws behind a target view. updateSize sizes a downscaled ARGB
 * bitmap and attaches a pre-draw listener. drawBlur renders the root into that bitmap through a
 * BitmapCanvas that is offset and scaled to the view's area, then records the bitmap into the
 * holder's RenderNode with a mirror-tiled blur effect. h draws that result scaled back up, through
 * the RenderNode on hardware canvases or a RenderScript pass on software ones, then paints the
 * overlay colour. enabled and bitmapReady gate both drawing paths; destroy clears bitmapReady and
 * frees the blur resources.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import android.graphics.RenderEffect;

import app.behavior.PreDrawListener;


import eightbitlab.com.blurview.BlurController;
import eightbitlab.com.blurview.BlurViewFacade;

public final class BlurViewController implements BlurController {
	public Bitmap bitmap;
	public final View blurredView;
	public final BlurAlgorithmHolder algorithm;
	public final ViewGroup rootView;
	public float blurRadius;
	public int overlayColor;
	public final PreDrawListener preDrawListener;
	public BitmapCanvas bitmapCanvas;
	/**
	 * Reusable screen-location buffers, filled on each drawBlur to find the view's offset inside
	 * the root.
	 */
	public final int[] parentLocation;
	public boolean enabled;
	public final int[] viewLocation;
	/**
	 * True only after updateSize has created bitmap and bitmapCanvas; drawBlur and h skip all work
	 * while it is false.
	 */
	public boolean bitmapReady;

	public BlurViewController(View blurredView, ViewGroup rootView, int overlayColor, BlurAlgorithmHolder algorithm) {
		this.blurRadius = 16.0F;
		this.parentLocation = new int[2];
		this.viewLocation = new int[2];
		this.preDrawListener = new PreDrawListener(2, this);
		this.enabled = true;
		this.rootView = rootView;
		this.blurredView = blurredView;
		this.overlayColor = overlayColor;
		this.algorithm = algorithm;
		algorithm.context = blurredView.getContext();
		int width = blurredView.getMeasuredWidth();
		int height = blurredView.getMeasuredHeight();
		// The measured size may still be zero here, in which case updateSize turns drawing off for
		// the view.
		updateSize(width, height);
	}

	/**
	 * Always detaches the listener from both observers first, so repeated calls never register it
	 * twice. When enabling, it attaches to the root, and also to the blurred view when the two
	 * belong to different windows.
	 */
	@Override
	public final BlurViewFacade a(boolean enable) {
		ViewTreeObserver rootTreeObserver = this.rootView.getViewTreeObserver();
		rootTreeObserver.removeOnPreDrawListener(this.preDrawListener);
		this.blurredView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
		if (enable) {
			ViewTreeObserver newRootTreeObserver = this.rootView.getViewTreeObserver();
			newRootTreeObserver.addOnPreDrawListener(this.preDrawListener);
			if (this.rootView.getWindowId() != this.blurredView.getWindowId()) {
				ViewTreeObserver blurredTreeObserver = this.blurredView.getViewTreeObserver();
				blurredTreeObserver.addOnPreDrawListener(this.preDrawListener);
			}
		}

		return this;
	}

	/**
	 * Runs on every resize through c. Example: a 1080x1920 view gives ceil(1080/6)=180, rounded up
	 * to 192; ratio 1080/192=5.625; height ceil(1920/5.625)=ceil(341.33)=342, so a 192x342 bitmap.
	 * A zero measured side makes its scaled size zero, and the view is then told not to draw.
	 */
	public final void updateSize(int measuredWidth, int measuredHeight) {
		this.a(true);
		float scaledHeightF = (float) measuredHeight / 6.0F;
		int heightCheck = (int) Math.ceil((double) scaledHeightF);
		if (heightCheck != 0) {
			float scaledWidthF = (float) measuredWidth / 6.0F;
			int widthCheck = (int) Math.ceil((double) scaledWidthF);
			if (widthCheck != 0) {
				this.blurredView.setWillNotDraw(false);
				int scaledWidth = (int) Math.ceil((double) scaledWidthF);
				// Round the downscaled width up to a multiple of 64
				int remainder = scaledWidth % 64;
				if (remainder != 0) {
					scaledWidth += 64 - remainder;
				}

				float widthRatio = (float) measuredWidth / (float) scaledWidth;
				// Height uses the same ratio as the rounded width, so the bitmap keeps the view's
				// aspect ratio.
				int scaledHeight = (int) Math.ceil((double) ((float) measuredHeight / widthRatio));
				Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
				this.bitmap = scaledBitmap;
				this.bitmapCanvas = new BitmapCanvas(scaledBitmap);
				this.bitmapReady = true;
				// Renders at once so the first frame already has blurred content.
				this.drawBlur();
				return;
			}
		}

		this.blurredView.setWillNotDraw(true);
	}

	@Override
	public final void c() {
		this.updateSize(this.blurredView.getMeasuredWidth(), this.blurredView.getMeasuredHeight());
	}

	/**
	 * left and top are the view's offset inside the root; sx and sy are the upscale factors (5.625
	 * in the example above). Translating by -left/sx and then scaling by 1/sx maps a root point p
	 * to (p - left)/sx, so the view's area lands at the bitmap origin at reduced size.
	 */
	public final void drawBlur() {
		if (this.enabled && this.bitmapReady) {
			// Clears the previous frame so transparent parts of the root don't keep old pixels.
			this.bitmap.eraseColor(Color.TRANSPARENT);
			this.bitmapCanvas.save();
			this.rootView.getLocationOnScreen(this.parentLocation);
			this.blurredView.getLocationOnScreen(this.viewLocation);
			int left = this.viewLocation[0] - this.parentLocation[0];
			int top = this.viewLocation[1] - this.parentLocation[1];
			float sy = (float) this.blurredView.getHeight() / this.bitmap.getHeight();
			float sx = (float) this.blurredView.getWidth() / this.bitmap.getWidth();
			this.bitmapCanvas.translate(-left / sx, -top / sy);
			this.bitmapCanvas.scale(1.0F / sx, 1.0F / sy);
			// While the root draws into this BitmapCanvas, h returns false and paints no blur, so
			// the blur never feeds back into its own source.
			this.rootView.draw(this.bitmapCanvas);
			this.bitmapCanvas.restore();
			Bitmap source = this.bitmap;
			float radius = this.blurRadius;
			BlurAlgorithmHolder holder = this.algorithm;
			holder.blurRadius = radius;
			// Bounds of the node are reset only when the bitmap size changes, and not on every
			// frame.
			if (source.getHeight() != holder.height || source.getWidth() != holder.width) {
				holder.height = source.getHeight();
				holder.width = source.getWidth();
				holder.renderNode.setPosition(0, 0, holder.width, holder.height);
			}

			// The node is re-recorded on each pass, and the effect is rebuilt with the current
			// radius; MIRROR fills the edges by reflecting the image rather than with
			// transparency.
			holder.renderNode.beginRecording().drawBitmap(source, 0.0F, 0.0F, (Paint) null);
			holder.renderNode.endRecording();
			RenderNode renderNode = holder.renderNode;
			Shader.TileMode tileMode = Shader.TileMode.MIRROR;
			renderNode.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, tileMode));

			this.bitmap = source;
		}
	}

	/**
	 * Detaches the listeners, drops the recorded display list and, if the software fallback was
	 * ever created, destroys its script, context and output allocation. With bitmapReady cleared,
	 * drawBlur and h draw nothing until updateSize runs again.
	 */
	@Override
	public final void destroy() {
		this.a(false);
		BlurAlgorithmHolder holder = this.algorithm;
		holder.renderNode.discardDisplayList();
		RenderScriptBlur blur = holder.blurImpl;
		if (blur != null) {
			((ScriptIntrinsicBlur) blur.blurScript).destroy();
			((RenderScript) blur.renderScript).destroy();
			Allocation output = (Allocation) blur.outputAllocation;
			if (output != null) {
				output.destroy();
			}
		}
		this.bitmapReady = false;
	}

	/**
	 * Returns false only for a BitmapCanvas; otherwise it returns true, even when disabled or not
	 * ready and nothing is drawn. It scales by the same sx and sy as drawBlur, so the small bitmap
	 * fills the view.
	 */
	@Override
	public final boolean h(Canvas canvas) {
		if (this.enabled && this.bitmapReady) {
			// Never draw the blur into its own offscreen canvas
			if (canvas instanceof BitmapCanvas) {
				return false;
			}

			float sy = (float) this.blurredView.getHeight() / this.bitmap.getHeight();
			float sx = (float) this.blurredView.getWidth() / this.bitmap.getWidth();
			canvas.save();
			canvas.scale(sx, sy);
			BlurAlgorithmHolder holder = this.algorithm;
			Bitmap source = this.bitmap;
			holder.getClass();
			if (canvas.isHardwareAccelerated()) {
				canvas.drawRenderNode(holder.renderNode);
			} else {
				// Software canvas: fall back to RenderScript blur
				if (holder.blurImpl == null) {
					holder.blurImpl = new RenderScriptBlur(holder.context);
				}

				RenderScriptBlur blur = holder.blurImpl;
				float radius = holder.blurRadius;
				RenderScript renderScript = (RenderScript) blur.renderScript;
				// A new input allocation is made on each draw and destroyed after use; the output
				// allocation is kept and recreated only when the bitmap size differs from the last
				// one.
				Allocation input = Allocation.createFromBitmap(renderScript, source);
				if (source.getHeight() != blur.height || source.getWidth() != blur.width) {
					Allocation oa = (Allocation) blur.outputAllocation;
					if (oa != null) {
						oa.destroy();
					}

					blur.outputAllocation = Allocation.createTyped(renderScript, input.getType());
					blur.width = source.getWidth();
					blur.height = source.getHeight();
				}

				ScriptIntrinsicBlur sb = (ScriptIntrinsicBlur) blur.blurScript;
				sb.setRadius(radius);
				sb.setInput(input);
				sb.forEach((Allocation) blur.outputAllocation);
				((Allocation) blur.outputAllocation).copyTo(source);
				input.destroy();
				canvas.drawBitmap(source, 0.0F, 0.0F, (Paint) holder.blurImpl.paint);
			}

			canvas.restore();
			// Zero means no overlay; any other colour is painted over the whole canvas after
			// restore, so at full view scale.
			if (this.overlayColor != 0) {
				canvas.drawColor(this.overlayColor);
			}
		}
		return true;
	}

	/**
	 * Stores the flag, attaches or detaches the listener to match it, and invalidates so the view
	 * redraws with or without the blur.
	 */
	@Override
	public final BlurViewFacade i(boolean enabled) {
		this.enabled = enabled;
		this.a(enabled);
		this.blurredView.invalidate();
		return this;
	}

}
