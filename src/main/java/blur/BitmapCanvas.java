/*
 * Canvas bound to a bitmap; its type marks the offscreen blur canvas.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapCanvas extends Canvas {
	public BitmapCanvas(Bitmap bitmap) {
		super(bitmap);
	}
}
